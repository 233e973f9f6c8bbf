/*
 * Hands an AnalyticsTracker to an AddJokeActivity by writing it straight into the activity's
 * analyticsManager field.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;

public final class AddJokeInjector {
    public static void injectAnalyticsTracker(final AddJokeActivity activity, final AnalyticsTracker objectToFill) {
        activity.analyticsManager = objectToFill;
    }
}
