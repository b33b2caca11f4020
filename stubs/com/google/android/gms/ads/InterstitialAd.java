/*
 * Stand-in for the Google Mobile Ads service (see MobileAds): an interstitial that never loads, so its
 * listener is never told of an ad and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Always false; the real one is true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
