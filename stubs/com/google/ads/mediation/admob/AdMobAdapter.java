// Stand-in for the Google Mobile Ads SDK (not served here): names the AdMob network in AdRequest extras.
package com.google.ads.mediation.admob;

/**
 * Empty, unlike the SDK's adapter class.
 */
public class AdMobAdapter {
}
