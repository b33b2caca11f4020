/*
 * Stand-in for the Google Mobile Ads service (see MobileAds): told of an ad's events; none comes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
