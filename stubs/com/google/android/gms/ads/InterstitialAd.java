// Stand-in for the Google Mobile Ads SDK (not served here): it logs each request and shows a
// plain placeholder instead of a real ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** The placeholder ad is ready 2000 ms later, on the main thread. */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "loadAd " + adUnitId + " " + request.extras);
		// Always loads and never reports a failure, unlike the SDK.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			loaded = true;
			adListener.onAdLoaded();
		}, 2000);
	}

	/** Shows a full-screen placeholder; dismissing it closes the ad. */
	public void show() {
		// loaded stays true after showing, whereas the SDK's ad is spent once shown.
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(context);
		text.setText("Ad");
		dialog.setContentView(text);
		dialog.setOnDismissListener(d -> adListener.onAdClosed());
		dialog.show();
		adListener.onAdOpened();
	}
}
