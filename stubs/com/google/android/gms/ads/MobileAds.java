/* Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads, play-services-ads <= 19): the stand-in ads need no set-up; it logs the call under the tag "Ads". */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "initialize " + applicationCode);
    }
}
