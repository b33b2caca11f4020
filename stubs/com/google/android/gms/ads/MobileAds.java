/*
 * Stand-in for the Google Mobile Ads service: no network, and it never fills an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
