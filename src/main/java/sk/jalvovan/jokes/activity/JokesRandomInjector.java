/*
 * Fills a JokesRandomActivity's dependency fields for analytics, settings, the event bus, joke
 * data access, ad views and local storage. Each static method assigns one argument to one field
 * and reads nothing back, so callers may invoke them in any order.
 */
package sk.jalvovan.jokes.activity;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;

/**
 * Assigns JokesRandomActivity dependencies; the EventBus goes into bus.
 */
public final class JokesRandomInjector {
    public static void injectAnalyticsTracker(final JokesRandomActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsTracker = objectToFill;
    }

    public static void injectJokeSettings(final JokesRandomActivity activity, final JokeSettings objectToFill) {
        activity.jokeSettings = objectToFill;
    }

    /**
     * The EventBus is stored in bus, the same field that JokeInjector fills on JokeActivity.
     */
    public static void injectEventBus(final JokesRandomActivity activity, final EventBus objectToFill) {
        activity.bus = objectToFill;
    }

    /**
     * The JokeDao and the JokeRepository go into separate fields, jokeDao and jokeRepository.
     */
    public static void injectJokeDao(final JokesRandomActivity activity, final JokeDao objectToFill) {
        activity.jokeDao = objectToFill;
    }

    public static void injectJokeRepository(final JokesRandomActivity activity, final JokeRepository objectToFill) {
        activity.jokeRepository = objectToFill;
    }

    /**
     * The AdViewPool goes into listAdManager, the field name RemoveAdsInjector also uses for this
     * type.
     */
    public static void injectAdViewPool(final JokesRandomActivity activity, final AdViewPool objectToFill) {
        activity.listAdManager = objectToFill;
    }

    /**
     * JokeStorage is kept in jokeStorage, unlike the localDb and localdb fields that other
     * activities use for it.
     */
    public static void injectJokeStorage(final JokesRandomActivity activity, final JokeStorage objectToFill) {
        activity.jokeStorage = objectToFill;
    }
}
