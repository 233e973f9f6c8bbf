/*
 * Fills a DashboardActivity's dependency fields with one static method per type, and each method
 * writes its argument directly into a package-visible field. No method reads any field, so the
 * calls can come in any order and a null argument is stored as given.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.settings.UserDataStore;

/**
 * Assigns DashboardActivity dependencies. UserProfileChecker goes into currentUserProvider and
 * FirebaseAuthHolder into authClient.
 */
public final class DashboardInjector {
    public static void injectAnalyticsTracker(final DashboardActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager = objectToFill;
    }

    /**
     * JokeSettings goes into appSettings, the field name that LauncherInjector, LogInInjector,
     * MigrationInjector and SettingsInjector also use for this type.
     */
    public static void injectJokeSettings(final DashboardActivity activity, final JokeSettings objectToFill) {
        activity.appSettings = objectToFill;
    }

    public static void injectFirebaseAuthHolder(final DashboardActivity activity, final FirebaseAuthHolder objectToFill) {
        activity.authClient = objectToFill;
    }

    /**
     * JokeStorage lands in localDb with a capital D, whereas FilterInjector and MigrationInjector
     * write to a field spelled localdb.
     */
    public static void injectJokeStorage(final DashboardActivity activity, final JokeStorage objectToFill) {
        activity.localDb = objectToFill;
    }

    /**
     * JokeApi keeps the name jokeApi here, while RatingInjector and UserProfileInjector store the
     * same type in rxServerApi.
     */
    public static void injectJokeApi(final DashboardActivity activity, final JokeApi objectToFill) {
        activity.jokeApi = objectToFill;
    }

    public static void injectUserDataStore(final DashboardActivity activity, final UserDataStore objectToFill) {
        activity.userData = objectToFill;
    }

    public static void injectUserProfileChecker(final DashboardActivity activity, final UserProfileChecker objectToFill) {
        activity.currentUserProvider = objectToFill;
    }
}
