/*
 * Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads, <= 19 API): a banner placeholder,
 * a FrameLayout holding a solid amber box of the ad size with the word "Ad", shown once loaded.
 * loadAd reports onAdLoaded later on the main thread, as a real load is asynchronous (onAdFailedToLoad
 * with ERROR_CODE_NETWORK_ERROR while the device has no network). A click on a
 * loaded banner is an ad click: onAdOpened, onAdLeftApplication, then onAdClosed (there is no landing
 * page to stay on).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView box;
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.BLACK);
        box.setBackgroundColor(0xFFFFC107);
        box.setVisibility(View.INVISIBLE);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (loaded && adListener != null) {
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
                adListener.onAdClosed();
            }
        });
    }

    /**
     * A second call just replaces the size here; the library throws IllegalStateException once a
     * size is set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        box.setLayoutParams(new LayoutParams(Math.round(adSize.width * density),
                Math.round(adSize.height * density), Gravity.CENTER));
    }

    /**
     * The library also allows the ad unit ID to be set only once.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        boolean offline = AdRequest.offline(getContext());
        mainHandler.post(() -> {
            if (offline) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
                return;
            }
            loaded = true;
            box.setVisibility(View.VISIBLE);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
