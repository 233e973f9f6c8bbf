package sk.jalvovan.jokes.activity;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;

/**
 * Assigns JokesRandomActivity dependencies. The field suffixes are 4, except eventBus3, jokeDao,
 * appSettings and listAdManager.
 */
public final class JokesRandomInjector {
    public static void injectAnalyticsTracker(final JokesRandomActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager2 = objectToFill;
    }

    public static void injectJokeSettings(final JokesRandomActivity activity, final JokeSettings objectToFill) {
        activity.appSettings2 = objectToFill;
    }

    public static void injectEventBus(final JokesRandomActivity activity, final EventBus objectToFill) {
        activity.eventBus2 = objectToFill;
    }

    /**
     * The JokeDao and the JokeRepository go into separate fields, jokeDao and jokeDaoHelper2.
     */
    public static void injectJokeDao(final JokesRandomActivity activity, final JokeDao objectToFill) {
        activity.jokeDao = objectToFill;
    }

    public static void injectJokeRepository(final JokesRandomActivity activity, final JokeRepository objectToFill) {
        activity.jokeDaoHelper2 = objectToFill;
    }

    public static void injectAdViewPool(final JokesRandomActivity activity, final AdViewPool objectToFill) {
        activity.listAdManager = objectToFill;
    }

    public static void injectJokeStorage(final JokesRandomActivity activity, final JokeStorage objectToFill) {
        activity.localDb2 = objectToFill;
    }
}
