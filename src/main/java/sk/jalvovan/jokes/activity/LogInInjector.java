/*
 * Sets the five dependencies a LogInActivity uses: analytics, Firebase auth, the joke API,
 * settings and the profile checker. Each static method is a single assignment with no checks, so
 * the calls can come in any order.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.settings.JokeSettings;

/**
 * Assigns LogInActivity dependencies. The FirebaseAuthHolder goes into firebase and the
 * UserProfileChecker into userProvider.
 */
public final class LogInInjector {
    /**
     * The tracker goes into analyticsManager, as in DashboardInjector, and not into
     * analyticsTracker as in JokeInjector.
     */
    public static void injectAnalyticsTracker(final LogInActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager = objectToFill;
    }

    public static void injectFirebaseAuthHolder(final LogInActivity activity, final FirebaseAuthHolder objectToFill) {
        activity.firebase = objectToFill;
    }

    /**
     * JokeApi is stored under jokeApi, which matches DashboardInjector.
     */
    public static void injectJokeApi(final LogInActivity activity, final JokeApi objectToFill) {
        activity.jokeApi = objectToFill;
    }

    public static void injectJokeSettings(final LogInActivity activity, final JokeSettings objectToFill) {
        activity.appSettings = objectToFill;
    }

    public static void injectUserProfileChecker(final LogInActivity activity, final UserProfileChecker objectToFill) {
        activity.userProvider = objectToFill;
    }
}
