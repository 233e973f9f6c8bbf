/*
 * Robolectric test of the first-run setup. A dashboard opened while "user_first_setup" is false
 * starts SetUpActivity. That screen refuses to continue until a joke language is switched on, then
 * stores the language and the flag and finishes, after which the dashboard no longer redirects.
 * languageSwitch finds a settings row by its visible title.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.fragment.JokeFragment;

@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void dashboardOpensSetUpWhichNeedsALanguageThenSavesAndFinishes() {
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                DashboardActivityStarter.getIntent(app, JokeFragment.ScreenType.DEFAULT)).setup();
        // Gives the dashboard 200 ms to start the setup screen.
        AppHost.run(200);
        SetUpActivity setUp = (SetUpActivity) AppHost.next(dashboard.get());

        // Pressing next with no language chosen must bring up the not-filled error dialog.
        setUp.getNextButton().performClick();
        AppHost.run(100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.text(dialog.getWindow().getDecorView()).contains(app.getString(R.string.GeneralDataNotFilledError)));
        assertFalse(setUp.isFinishing());
        // The refused attempt saves nothing, so the flag is still false.
        assertFalse(userFirstSetup());

        dialog.dismiss();
        languageSwitch(setUp.getRecyclerView(), app.getString(R.string.SettingsScreenPlJokeTitle)).performClick();
        setUp.getNextButton().performClick();

        assertTrue(setUp.isFinishing());
        assertTrue(userFirstSetup());
        assertTrue(app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).getBoolean("pl_jokes", false));
        // Forgets earlier starts so the peek below sees only what the resumed dashboard starts.
        // With the flag now set, it starts nothing.
        AppHost.forgetStarted();
        dashboard.pause().resume();
        AppHost.run(200);
        assertNull(shadowOf(dashboard.get()).peekNextStartedActivity());
    }

    private boolean userFirstSetup() {
        return app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).getBoolean("user_first_setup", false);
    }

    /** The switch of the settings row titled so. */
    private static View languageSwitch(ViewGroup list, String title) {
        // Only rows currently laid out are children, so the row must be on screen to be found. If
        // it is absent, this throws an AssertionError listing the shown text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView rowTitle = row.findViewById(R.id.title);
            if (rowTitle != null && title.equals(rowTitle.getText().toString())) {
                return row.findViewById(R.id.switch_button);
            }
        }
        throw new AssertionError("no row " + title + " in " + AppHost.text(list));
    }
}
