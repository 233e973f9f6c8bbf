/*
 * Fills a SettingsActivity's fields for analytics, app settings, the daily joke service manager,
 * the database updater and user data, with one plain assignment per static method, in any order.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.db.jokes.JokeDbUpdater;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.service.DailyJokeServiceManager;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.UserDataStore;

public final class SettingsInjector {
    public static void injectAnalyticsTracker(final SettingsActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager = objectToFill;
    }

    public static void injectJokeSettings(final SettingsActivity activity, final JokeSettings objectToFill) {
        activity.appSettings = objectToFill;
    }

    /**
     * LauncherInjector writes this same type into a field of the same name.
     */
    public static void injectDailyJokeServiceManager(final SettingsActivity activity, final DailyJokeServiceManager objectToFill) {
        activity.dailyJokeServiceManager = objectToFill;
    }

    /**
     * JokeDbUpdater goes into jokeDbDownloader, which matches MigrationInjector.
     */
    public static void injectJokeDbUpdater(final SettingsActivity activity, final JokeDbUpdater objectToFill) {
        activity.jokeDbDownloader = objectToFill;
    }

    public static void injectUserDataStore(final SettingsActivity activity, final UserDataStore objectToFill) {
        activity.userData = objectToFill;
    }
}
