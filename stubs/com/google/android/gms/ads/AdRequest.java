// Stand-in for the Google Mobile Ads SDK (not served here): an ad request with its network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
	final Bundle extras = new Bundle();

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
			request.extras.putBundle(adapterClass.getName(), networkExtras);
			return this;
		}

		/**
		 * Same object every call; the SDK builds anew.
		 */
		public AdRequest build() {
			return request;
		}
	}
}
