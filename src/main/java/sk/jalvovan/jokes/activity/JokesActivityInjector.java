/*
 * Static setters that write each dependency straight into a JokesActivity field, so the activity's
 * fields can be filled from outside. Each setter assigns one field and nothing else, so they can
 * be called in any order, and calling one again replaces the earlier value. No setter checks its
 * argument, so a null given here is stored as null.
 */
package sk.jalvovan.jokes.activity;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;

/**
 * Assigns JokesActivity dependencies; the EventBus goes into bus.
 */
public final class JokesActivityInjector {
    public static void injectAnalyticsTracker(final JokesActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsTracker = objectToFill;
    }

    public static void injectJokeSettings(final JokesActivity activity, final JokeSettings objectToFill) {
        activity.jokeSettings = objectToFill;
    }

    public static void injectEventBus(final JokesActivity activity, final EventBus objectToFill) {
        activity.bus = objectToFill;
    }

    public static void injectJokeRepository(final JokesActivity activity, final JokeRepository objectToFill) {
        activity.jokeRepository = objectToFill;
    }

    /**
     * The AdViewPool is stored in the field listAdManager, whose name does not match the type.
     */
    public static void injectAdViewPool(final JokesActivity activity, final AdViewPool objectToFill) {
        activity.listAdManager = objectToFill;
    }

    public static void injectJokeStorage(final JokesActivity activity, final JokeStorage objectToFill) {
        activity.jokeStorage = objectToFill;
    }
}
