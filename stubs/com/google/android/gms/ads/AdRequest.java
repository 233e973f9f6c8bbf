/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): a request for an ad; the stand-in
 * needs no targeting. A request fails with ERROR_CODE_NETWORK_ERROR while the device has no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    static boolean offline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network == null || !network.isConnected();
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
