/*
 * Stand-in for the Google Mobile Ads interstitial, whose SDK isn't served here. Loading always
 * succeeds at once, and showing only logs under the tag "InterstitialAd".
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    /**
     * The real SDK's load also takes an AdRequest and a callback, returns nothing and delivers the
     * ad later. This stub returns the ad directly.
     */
    public static InterstitialAd load(Context context, String adUnitId) {
        return new InterstitialAd();
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "shown over " + activity.getClass().getSimpleName());
    }
}
