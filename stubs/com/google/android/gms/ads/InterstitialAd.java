/*
 * Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads, <= 19 API): a full-screen
 * ad with nothing to show. loadAd reports onAdLoaded later on the main thread (onAdFailedToLoad with
 * ERROR_CODE_NETWORK_ERROR while the device has no network); show() on a loaded ad
 * uses it up, logs "interstitial shown <ad unit id>" under the tag "Ads", and reports onAdOpened then
 * onAdClosed, also on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * A second call just replaces the ID here; the library throws IllegalStateException.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        boolean offline = AdRequest.offline(context);
        mainHandler.post(() -> {
            if (offline) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
                return;
            }
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            Log.w("Ads", "The interstitial has not loaded.");
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown " + adUnitId);
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
