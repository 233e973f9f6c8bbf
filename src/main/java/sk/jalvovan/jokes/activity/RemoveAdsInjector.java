/*
 * Gives a RemoveAdsActivity its analytics tracker, ad view pool and user data store, each by a
 * single field assignment with no checks.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.UserDataStore;

public final class RemoveAdsInjector {
    public static void injectAnalyticsTracker(final RemoveAdsActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager = objectToFill;
    }

    /**
     * The AdViewPool goes into listAdManager, as in JokesRandomInjector.
     */
    public static void injectAdViewPool(final RemoveAdsActivity activity, final AdViewPool objectToFill) {
        activity.listAdManager = objectToFill;
    }

    public static void injectUserDataStore(final RemoveAdsActivity activity, final UserDataStore objectToFill) {
        activity.userData = objectToFill;
    }
}
