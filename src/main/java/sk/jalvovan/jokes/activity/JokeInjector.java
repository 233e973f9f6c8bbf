/*
 * Fills a JokeActivity's dependency fields with one static setter per type. Each setter only
 * assigns its argument and checks nothing, so the order of calls does not matter.
 */
package sk.jalvovan.jokes.activity;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;

/**
 * Assigns JokeActivity dependencies; the EventBus goes into bus.
 */
public final class JokeInjector {
    /**
     * Fields here are named after their types, analyticsTracker and jokeSettings, not
     * analyticsManager and appSettings as in DashboardInjector.
     */
    public static void injectAnalyticsTracker(final JokeActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsTracker = objectToFill;
    }

    public static void injectJokeSettings(final JokeActivity activity, final JokeSettings objectToFill) {
        activity.jokeSettings = objectToFill;
    }

    public static void injectEventBus(final JokeActivity activity, final EventBus objectToFill) {
        activity.bus = objectToFill;
    }

    public static void injectJokeRepository(final JokeActivity activity, final JokeRepository objectToFill) {
        activity.jokeRepository = objectToFill;
    }

    public static void injectJokeStorage(final JokeActivity activity, final JokeStorage objectToFill) {
        activity.jokeStorage = objectToFill;
    }
}
