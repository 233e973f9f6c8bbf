/*
 * Robolectric tests of the dashboard's rate prompt. Each test launches the app from
 * LauncherActivity through AppHost, waits for the first feed item, and then clicks the prompt
 * row's buttons, the dialog's buttons or a card's share button. The prompt's saved state is preset
 * and read back through SharedUserDataStore as a RatePromptState, and its launch count decides
 * when the row with btn_yes appears. setUp marks first setup as done and registers activities that
 * answer market and mailto intents. Outgoing intents are read back with started(), and
 * closeScreens runs after every test.
 */
package sk.jalvovan.jokes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.LauncherActivity;
import sk.jalvovan.jokes.data.RatePromptState;
import sk.jalvovan.jokes.settings.SharedUserDataStore;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Setup done with Slovak on; a store and a mail app are installed. */
    @Before
    public void setUp() {
        AppHost.server();
        // commit() writes synchronously, so both flags are on disk before the app reads them at
        // launch.
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("sk_jokes", true).commit();
        // Gives the app's ACTION_VIEW market: and ACTION_SENDTO mailto: intents a matching
        // activity in Robolectric's package manager.
        install("store", Intent.ACTION_VIEW, "market");
        install("mail", Intent.ACTION_SENDTO, "mailto");
    }

    /**
     * Registers the activity "example.<name>.Main" with a filter for one action and one data
     * scheme. The filter carries CATEGORY_DEFAULT because implicit startActivity intents only
     * resolve to filters with that category. The checked exception from adding the filter is
     * rethrown as an AssertionError, so a failed install fails the test.
     */
    private void install(String name, String action, String scheme) {
        ComponentName component = new ComponentName("example." + name, "example." + name + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a new store on each call, so the result reflects whatever the app has saved up to
     * that point.
     */
    private RatePromptState review() {
        return new SharedUserDataStore(app).getUserReview();
    }

    /** Launches the app from the launcher and waits for the live feed's first page. */
    private Activity launch() {
        AppHost.forgetStarted();
        Activity dashboard = AppHost.next(AppHost.launch(LauncherActivity.class));
        // The first txt_item means the feed's first page is on screen; the tests look up the row
        // and card buttons only after that.
        AppHost.runUntil(() -> dashboard.findViewById(R.id.txt_item) != null);
        return dashboard;
    }

    /** Launches for the third time with the prompt not yet answered. */
    private Activity launchAtShowPoint() {
        // Presets the count to 2, so the launch below makes it 3, the launch on which the first
        // test expects the row.
        RatePromptState review = new RatePromptState();
        review.setNumberOfLaunches(2);
        new SharedUserDataStore(app).setUserReview(review);
        return launch();
    }

    /**
     * Robolectric's getNextStartedActivity removes and returns the oldest recorded started intent,
     * or null when none is left.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void reviewRowShowsFromTheThirdLaunchAndYesOpensTheStoreReview() {
        // The launch count goes 1, 2, 3 across these three launches; only the second is checked
        // for the missing row.
        launch();
        assertNull(launch().findViewById(R.id.btn_yes));

        Activity dashboard = launch();
        assertEquals(3, review().getNumberOfLaunches());
        dashboard.findViewById(R.id.btn_yes).performClick();
        // The cast works because the prompt dialog is built as an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.text(dialog.getWindow().getDecorView()).contains(app.getString(R.string.UserReviewMarketDialogBody)));
        // The analytics class logs each event as "event NAME {params}", so a prefix match on the
        // name is enough.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event USER_REVIEW_DIALOG_SHOWN")));
        AppHost.forgetStarted();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=sk.jalvovan.jokes", store.getDataString());
    }

    @Test
    public void laterAndNoAreRememberedAndTheRowStaysAway() {
        // Each pass calls launchAtShowPoint, which overwrites the stored state with a new one at 2
        // launches, so the second button's check does not depend on the first.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            launchAtShowPoint().findViewById(R.id.btn_yes).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();

            RatePromptState review = review();
            assertTrue(review.getWasShown());
            boolean later = button == DialogInterface.BUTTON_NEGATIVE;
            assertEquals(later, review.getShownLater());
            // These values are read before the launch below. NEGATIVE ("later") gives launches 0
            // and show point 2, while NEUTRAL gives launches 3 and show point 3. In both cases the
            // next launch shows no row.
            assertEquals(later ? 0 : 3, review.getNumberOfLaunches());
            assertEquals(later ? 2 : 3, review.getShowPoint());
            assertNull(launch().findViewById(R.id.btn_yes));
        }
    }

    @Test
    public void noOnTheRowSendsFeedbackMailAndShareSendsTheJoke() {
        // Here btn_no is the row's own button, not a dialog button.
        Activity dashboard = launchAtShowPoint();
        AppHost.forgetStarted();
        dashboard.findViewById(R.id.btn_no).performClick();

        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.company_email), mail.getDataString());
        assertEquals("Feedback: Jokes Version 1.13.3", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(review().getWasShown());

        // The share button on the dashboard may be nested below its card. The loop climbs parents
        // until it reaches a view that contains txt_item, so the joke text is read from the same
        // card whose share button is clicked.
        View card = (View) dashboard.findViewById(R.id.share).getParent();
        while (card.findViewById(R.id.txt_item) == null) {
            card = (View) card.getParent();
        }
        String joke = ((TextView) card.findViewById(R.id.txt_item)).getText().toString();
        card.findViewById(R.id.share).performClick();

        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.JokesScreenShareText, joke), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
