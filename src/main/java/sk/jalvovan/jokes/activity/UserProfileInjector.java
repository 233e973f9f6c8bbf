/*
 * Writes an AnalyticsTracker and a JokeApi into a UserProfileActivity, storing the JokeApi in
 * rxServerApi just as RatingInjector does.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;

public final class UserProfileInjector {
        public static void injectAnalyticsTracker(final UserProfileActivity activity, final AnalyticsTracker objectToFill) {
            activity.analyticsManager = objectToFill;
        }

        public static void injectJokeApi(final UserProfileActivity activity, final JokeApi objectToFill) {
            activity.rxServerApi = objectToFill;
        }
    }
