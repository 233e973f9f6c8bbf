/*
 * Sends analytics to Firebase through one FirebaseAnalytics instance fetched in the constructor.
 * Events are logged under their enum name with no parameters. Screens are set either by a
 * ScreenName constant's name or, for a joke category, by a name built from SCREEN_JOKE and that
 * category's name.
 */
package sk.jalvovan.jokes.helper.manager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import sk.jalvovan.jokes.data.CategoryNames;

/**
 * Wrapper for {@link FirebaseAnalytics}.
 */
public final class AnalyticsTracker {

    @NonNull
    private final Context context;
    @NonNull
    private final FirebaseAnalytics analytics;



    public AnalyticsTracker(@NonNull Context context) {
        this.context = context;
        analytics = FirebaseAnalytics.getInstance(context);

    }


    /**
     * If index 3 maps to the name N in CategoryNames, the result is SCREEN_JOKE_N; the index must
     * be valid for that list.
     */
    @NonNull
    private String buildScreenName(int categoryIndex) {
        return ScreenName.SCREEN_JOKE.name() + "_" + CategoryNames.INSTANCE.getNames().get(categoryIndex);
    }



    public void trackEvent(@NonNull AnalyticsEvent event) {
        analytics.logEvent(event.name(), null);
    }

    public void trackScreenIndex(@NonNull Activity activity, int categoryIndex) {
        analytics.setCurrentScreen(activity, buildScreenName(categoryIndex), null);
    }


    public void trackScreen(@NonNull Activity activity, @NonNull ScreenName screenName) {

        analytics.setCurrentScreen(activity, screenName.name(), null);
    }

}
