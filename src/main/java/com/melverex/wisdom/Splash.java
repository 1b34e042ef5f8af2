/*
 * Shows the splash screen, copies the app's fixed settings into the shared MyApplication object,
 * may show a full-screen AdMob ad, and then opens DailyActivity. A handler on its own
 * HandlerThread takes three messages. Message 0 pushes the settings 100 ms after creation. Message
 * 2 is the timed move on after the user taps the button. Message 3 is the move on after the ad
 * closes. The progress dialog, the subscription flag and the "isShowFulScreenAd" preference
 * counter decide which of the two paths ends the screen.
 */
package com.melverex.wisdom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dailypedia.DailyActivity;
import com.dailypedia.MyApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

public class Splash extends Activity  {

	private InterstitialAd interstitial;
	/**
	 * IsSubscriptionDone is read once from preferences in onCreate; when true, no ad is loaded or
	 * shown.
	 */
	private boolean IsSubscriptionDone, isNextActvityCalled;
	private MyApplication myApplication;
	private final String MasterName = "Melverex Wisdom";
	private boolean isHasCategory = true;
	private boolean isStory = true;
	private String dataBaseName = "dhammaddaily";
	private String top_title = "Melverex Wisdom";
	private final String about_master = "Melverex Wisdom teaches that all humans have the capacity to attain enlightenment.";
	
	private String share_msg = "Share Melverex Wisdom Daily with your fellow devotees!";
	private String rate_googlePLay_msg = "Rate Melverex Wisdom Daily now on Google Play Store.";	
		
	private final String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private final String adUnitFscreen = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private int[] masterImageAray = { R.drawable.daily, R.drawable.daily1};
	private int app_icon = R.drawable.launch_icon;
	private int ringtone_file = R.raw.chinese_music ;
	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	private String inApp_productId = "make_ad_free_melverex";
	private ProgressDialog mProgressDialog = null;
	private HandlerClass mHandler = null;
	private String dbFilePath="MelverexWisdom/dailypedia.db";
	/**
	 * Picks the wait before navigation (5000 ms rather than 1500 ms) and whether onStart loads an
	 * ad; it is also passed on to MyApplication.
	 */
	private boolean isShowAdAtSplash = true;
	
	@Override
	public void onBackPressed() {

		// no action
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		this.myApplication = MyApplication.getInstance();
		this.IsSubscriptionDone=myApplication.getSharedPreferences().getBoolean("IsSubscriptionDone", false);
		
		if(mHandler == null) {
			HandlerThread handlerThread = new HandlerThread("UIHandler");
			handlerThread.start();
			mHandler = new HandlerClass(handlerThread.getLooper(), Splash.this);
        }
		// Config is handed to MyApplication on the handler thread, 100 ms after creation rather
		// than during onCreate.
		mHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// onStart runs on every start, so a new ad request may be built each time the screen
		// becomes visible.
		if(isShowAdAtSplash) {
			disFullScreenAd();
		}
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		displayToast("onUserLeaveHint");
		cancelProgressBar();
	}
	@Override
	protected void onResume() {

		super.onResume();
	}
	
	/**
	 * Called by the splash button. It arms a fallback navigation (message 2) and shows a blocking
	 * dialog. If the ad is already loaded, it shows the ad at once; its onAdOpened then cancels
	 * the fallback, and onAdClosed leads on instead.
	 */
	public void onViewQuote(View v) {
		
		mHandler.sendEmptyMessageDelayed(2, isShowAdAtSplash ?5000: 1500);
		progressBar();		
		if (interstitial != null && interstitial.isLoaded() && !IsSubscriptionDone) {
			interstitial.show();
		}
	}
	
	private void progressBar() {
		try {
			// Indeterminate dialog with no text, made non-cancelable so a tap cannot end the wait
			// early.
			mProgressDialog = ProgressDialog.show(Splash.this, "", "", true);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {

			Log.e("", "exception :" + e);
			e.printStackTrace();
		}
	}
	
	private void cancelProgressBar() {
		try{
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
	 			mProgressDialog = null;
	 		}
			// Dropping message 2 cancels the timed navigation; callers that do this leave
			// navigation to the ad callbacks.
			mHandler.removeMessages(2);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		isNextActvityCalled= true;
		// quitSafely runs only messages already due and drops delayed ones, so a pending
		// navigation does not fire after destruction.
		mHandler.getLooper().quitSafely();
	}

	private void disFullScreenAd() {
		try{
			// Launch counter defaulting to 1. On the first start count is 1, so no ad is requested
			// and 2 is stored. From then on count is 2 and, unless subscribed, an ad is loaded.
			// The counter is never raised past 2.
			int count=myApplication.getSharedPreferences().getInt("isShowFulScreenAd", 1);
			
			if (!this.IsSubscriptionDone && count > 1) {
				this.interstitial = new InterstitialAd(Splash.this);
				this.interstitial.setAdUnitId(adUnitFscreen);

				Bundle extras = new Bundle();
				// Restricts served ads to the PG content rating through the AdMob network extras.
				extras.putString("max_ad_content_rating", "PG");
				AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
				this.interstitial.loadAd(adRequest);

				interstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						displayToast("onAdLoaded");
						if (!IsSubscriptionDone) {
							// A dialog exists only after the button tap. The ad is then shown as
							// soon as it loads, and cancelling first removes the timed navigation.
							if(mProgressDialog != null){
								cancelProgressBar();
								interstitial.show();
							}
						}
					}

					@Override
					public void onAdClosed() {

						super.onAdClosed();
						 
						isNextActvityCalled =true;					
						// After the ad, navigation comes from message 3 with an 800 ms delay
						// instead of the removed message 2.
						mHandler.sendEmptyMessageDelayed(3, 800);
						displayToast("onAdClosed " + isNextActvityCalled);
					}

					@Override
					public void onAdLeftApplication() {
						displayToast("onAdLeftApplication");
						super.onAdLeftApplication();
					}

					@Override
					public void onAdOpened() {
						displayToast("onAdOpened");
						// Hides the button so a second tap cannot arm another navigation once the
						// ad is up.
						findViewById(R.id.viewQuoteBtn).setVisibility(View.INVISIBLE);
						cancelProgressBar();
						super.onAdOpened();
					}

				});
			} else if(count < 2){
				myApplication.getEditor().putInt("isShowFulScreenAd", count+1);
				myApplication.getEditor().commit();
			}
		}catch(Exception e) {
			Log.e("", "exception :"+ e);
			e.printStackTrace();
		}
	}

	private static class HandlerClass extends Handler {
		/**
		 * Weak reference so queued messages do not keep a destroyed activity alive; once it is
		 * collected, messages are ignored.
		 */
		private final WeakReference<Splash> mSplash;
		
		HandlerClass(Looper looper, Splash splash) {
			super(looper);
			mSplash = new WeakReference<Splash>(splash);
		}
			
		@Override
		public void handleMessage(Message msg) {
			
			final Splash splash = mSplash.get();
			if(splash == null) {
				return;
			}
			
			switch (msg.what) 
			{
				case 0: 
					try {
						// Joins the drawable ids with a trailing comma; ids a and b give "a,b,".
						StringBuilder builder = new StringBuilder();
						for(int img: splash.masterImageAray) {
							builder.append(img).append(",");
						}
						
						final MyApplication myApplication = MyApplication.getInstance();
						myApplication.setDBFilePath(splash.dbFilePath);
						myApplication.setShowAdAtSplash(splash.isShowAdAtSplash);
						myApplication.setDataBaseName_db(splash.dataBaseName);
						myApplication.setAdUnitId(splash.adUnitId);
						myApplication.setInterstitalAdsId(splash.adUnitFscreen);
						myApplication.setMastername(splash.MasterName);
						myApplication.setAbout_master(splash.about_master);				
						myApplication.setHasCategory(splash.isHasCategory);
						myApplication.setStory(splash.isStory);
						myApplication.setApp_icon(splash.app_icon);
						myApplication.setTop_title(splash.top_title);
						myApplication.setMusic_raw(splash.ringtone_file);
						myApplication.setMasterImgNames(builder.toString());
						myApplication.setRateGooglePlay_msg(splash.rate_googlePLay_msg);
						myApplication.setShare_msg(splash.share_msg);
						myApplication.setArrow_left_image(R.drawable.arrow_left);
						myApplication.setArrow_right_image(R.drawable.arrow_right);
						myApplication.setIn_app_billPublicKey(splash.base64EncodedPublicKey);
						myApplication.setIn_app_productsId(splash.inApp_productId);
					} catch (Exception e) {
						Log.e("", "exception :"+ e);
						e.printStackTrace();
					}
					break;
	
				case 2:
					splash.cancelProgressBar();
					splash.displayToast("Load Next Screen: "+ splash.isNextActvityCalled);
					splash.isNextActvityCalled = true;
					
					 Intent intent = new Intent(splash, DailyActivity.class);
                     // CLEAR_TOP removes any activities above an existing DailyActivity in the
                     // task, and finish removes the splash, so Back from DailyActivity does not
                     // return here.
                     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     splash.startActivity(intent);
                     splash.finish();
					break;
				
				case 3:
					Intent intent1 = new Intent(splash, DailyActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    splash.startActivity(intent1);
                    splash.finish();
				   break;
			}
		}
	}

	// Debug messages are switched off.
	private void displayToast(String string) {
		return; 
	}
	
}
