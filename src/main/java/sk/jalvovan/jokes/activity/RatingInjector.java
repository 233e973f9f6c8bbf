/*
 * Writes an AnalyticsTracker and a JokeApi into a RatingActivity; the JokeApi field there is
 * rxServerApi, as on UserProfileActivity.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;

public final class RatingInjector {
    public static void injectAnalyticsTracker(final RatingActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager = objectToFill;
    }

    public static void injectJokeApi(final RatingActivity activity, final JokeApi objectToFill) {
        activity.rxServerApi = objectToFill;
    }
}
