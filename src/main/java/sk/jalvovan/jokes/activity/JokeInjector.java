package sk.jalvovan.jokes.activity;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;

/**
 * Assigns JokeActivity dependencies into suffixed fields such as analyticsManager2, jokeDaoHelper2
 * and localDb2. JokeRepository goes into jokeDaoHelper2.
 */
public final class JokeInjector {
    public static void injectAnalyticsTracker(final JokeActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager2 = objectToFill;
    }

    public static void injectJokeSettings(final JokeActivity activity, final JokeSettings objectToFill) {
        activity.appSettings2 = objectToFill;
    }

    public static void injectEventBus(final JokeActivity activity, final EventBus objectToFill) {
        activity.eventBus2 = objectToFill;
    }

    public static void injectJokeRepository(final JokeActivity activity, final JokeRepository objectToFill) {
        activity.jokeDaoHelper2 = objectToFill;
    }

    public static void injectJokeStorage(final JokeActivity activity, final JokeStorage objectToFill) {
        activity.localDb2 = objectToFill;
    }
}
