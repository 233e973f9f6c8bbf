package sk.jalvovan.jokes.activity;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;

/**
 * Assigns JokesActivity dependencies into fields with the suffix 3, except
 * listAdManager. EventBus goes into eventBus2, not eventBus3.
 */
public final class JokesActivityInjector {
    public static void injectAnalyticsTracker(final JokesActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager3 = objectToFill;
    }

    public static void injectJokeSettings(final JokesActivity activity, final JokeSettings objectToFill) {
        activity.appSettings3 = objectToFill;
    }

    public static void injectEventBus(final JokesActivity activity, final EventBus objectToFill) {
        activity.eventBus2 = objectToFill;
    }

    public static void injectJokeRepository(final JokesActivity activity, final JokeRepository objectToFill) {
        activity.jokeDaoHelper3 = objectToFill;
    }

    /**
     * The AdViewPool goes into listAdManager, the same field name used in RemoveAdsActivity.
     */
    public static void injectAdViewPool(final JokesActivity activity, final AdViewPool objectToFill) {
        activity.listAdManager = objectToFill;
    }

    public static void injectJokeStorage(final JokesActivity activity, final JokeStorage objectToFill) {
        activity.localDb3 = objectToFill;
    }
}
