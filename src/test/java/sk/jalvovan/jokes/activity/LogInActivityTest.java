/*
 * Robolectric tests of the log-in flow. They cover reaching LogInActivity from the dashboard's
 * plus button or side menu, Google sign-in through a faked activity result, the profile form and
 * its validation errors, the offline case, and signing in to an account that already exists. The
 * helpers are used in a fixed order: start brings the app up to a dashboard, then drawerLogIn or
 * the plus button opens the log-in screen, then signIn answers the Google picker, then fill types
 * a name and optionally picks a country.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.network.model.Avatar;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
        // Marks first-run setup as done so the dashboard does not send the tests to SetUpActivity.
        // It uses commit so the write lands before any activity reads it.
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void plusButtonLogsInWithGoogleRegistersTheProfileAndOpensAddJoke() {
        ActivityController<DashboardActivity> dash = start();
        // Keeps the anonymous user's token so the test can show that the Google link keeps that
        // same account rather than replacing it.
        String anonymous = uid();
        dash.get().findViewById(R.id.plus_button).performClick();
        LogInActivity login = (LogInActivity) AppHost.next(dash.get());
        // A screen opened from the plus button explains itself with the add-joke auth error text.
        assertTrue(AppHost.text(login).contains(app.getString(R.string.AddJokeScreenAuthError)));

        signIn(login, "alice");
        // fill picks the second flag. The avatar list's child at index 2 is clicked next, so
        // Avatar.values()[2] is the photo expected below.
        fill(login, "alice", true);
        ((RecyclerView) login.findViewById(R.id.avatar_recycle_container).findViewById(R.id.recycle_view))
                .getChildAt(2).performClick();
        login.findViewById(R.id.next_button).performClick();
        // Saving the profile is asynchronous, and the screen finishing marks its end.
        AppHost.runUntil(login::isFinishing);

        assertEquals(AddJokeActivity.class, AppHost.next(login).getClass());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals(anonymous, uid());
        assertEquals("alice", user.getDisplayName());
        assertEquals(Avatar.values()[2].name(), user.getPhotoUrl().toString());
        // Pausing and resuming the dashboard makes it redraw the side menu header for the
        // now-named user.
        dash.pause().resume();
        NavigationView menu = dash.get().findViewById(R.id.side_menu);
        assertTrue(AppHost.text(menu.getHeaderView(0)).contains("alice"));
        assertTrue(menu.getMenu().findItem(R.id.nav_log_out).isVisible());
        // the server knows the new user: the avatar opens the profile with its figures
        menu.getHeaderView(0).findViewById(R.id.user_image).performClick();
        Activity profile = AppHost.next(dash.get());
        // The profile text joins the name and the figures with " | ". A new user shows 0 as the
        // first figure.
        AppHost.runUntil(() -> AppHost.text(profile).contains("alice | 0 |"));
    }

    @Test
    public void offlineWithNoUserThePlusButtonStopsAtTheFailedSignInAndOpensLogInOnceOnline() {
        // The returned Runnable brings the network back when run.
        Runnable online = AppHost.offline();
        ActivityController<DashboardActivity> dash = start();
        // Clears the launcher's start of the dashboard, so the peek below sees only what the plus
        // button starts.
        AppHost.forgetStarted();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        dash.get().findViewById(R.id.plus_button).performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs at most 100 main-looper tasks. A sign-in that kept retrying would keep the looper
        // busy past this bound and fail the idle check.
        for (int task = 0; task < 100 && !main.isIdle(); task++) {
            main.runOneTask();
        }
        assertTrue(main.isIdle()); // no sign-in retried for ever
        assertNull(shadowOf(dash.get()).peekNextStartedActivity());

        online.run();
        dash.get().findViewById(R.id.plus_button).performClick();
        LogInActivity login = (LogInActivity) AppHost.next(dash.get());
        assertTrue(AppHost.text(login).contains(app.getString(R.string.AddJokeScreenAuthError)));
    }

    @Test
    public void incompleteFormAndWrongUserNamesAreRefusedWithTheirErrors() {
        LogInActivity login = drawerLogIn(start());
        signIn(login, "bob");
        // "bobby" without a country is an incomplete form, so a dialog reports the missing data
        // instead of a field error.
        fill(login, "bobby", false);
        login.findViewById(R.id.next_button).performClick();
        AppHost.run(300);
        assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.GeneralDataNotFilledError)));

        TextInputLayout field = login.findViewById(R.id.username_input_layout);
        // Each row pairs a user name with the error the username field must show. "bo" is too
        // short, "jano" is already taken on the seeded server, and "bad name!" fails validation.
        Object[][] cases = {
                {"bo", R.string.LogInScreenSetUserNameLengthError},
                {"jano", R.string.LogInScreenSetUserNameAlreadyUsedError},
                {"bad name!", R.string.LogInScreenSetUserNameValidationError}};
        for (Object[] c : cases) {
            fill(login, (String) c[0], true);
            login.findViewById(R.id.next_button).performClick();
            String error = app.getString((Integer) c[1]);
            // String.valueOf turns a null error into "null", so the wait compares strings without
            // throwing while no error is set yet.
            AppHost.runUntil(() -> error.equals(String.valueOf(field.getError())));
            // The latest dialog is the loading indicator, and it must be closed after each
            // refusal.
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading indicator is gone
        }
        assertFalse(login.isFinishing());
        // None of the refused names reached the Firebase profile.
        assertNull(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
    }

    @Test
    public void googleAccountOfAnotherUserDropsTheAnonymousUserAndSignsInToIt() {
        ActivityController<DashboardActivity> dash = start();
        LogInActivity login = drawerLogIn(dash);
        signIn(login, "alice");
        fill(login, "alice", true);
        login.findViewById(R.id.next_button).performClick();
        AppHost.runUntil(login::isFinishing);
        String alice = uid();
        dash.pause().resume();
        ((NavigationView) dash.get().findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_log_out, 0);
        AppHost.runUntil(() -> !uid().equals(alice));
        FirebaseUser anonymous = FirebaseAuth.getInstance().getCurrentUser();

        login = drawerLogIn(dash);
        // The form is not filled this time: the screen finishes right after the Google answer
        // because this account is already registered.
        signIn(login, "alice");
        AppHost.runUntil(login::isFinishing);

        assertEquals(alice, uid());
        // The dropped anonymous user can no longer get a token.
        assertFalse(anonymous.getIdToken(false).isSuccessful());
        dash.pause().resume();
        assertTrue(AppHost.text(((NavigationView) dash.get().findViewById(R.id.side_menu)).getHeaderView(0)).contains("alice"));
    }

    @Test
    public void aLogInLeavesTheNextScreensInTheNightModeSettingsTheme() {
        DashboardActivity dash = AppHost.logIn("alice");
        ((NavigationView) dash.findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_rating, 0);
        // The rating screen opened after a log-in must use the light AppTheme.
        assertEquals(R.style.AppTheme, (int) shadowOf(AppHost.next(dash)).callGetThemeResId());
    }

    /** Starts the app as the user does, up to the dashboard (first-run setup already done). */
    private static ActivityController<DashboardActivity> start() {
        LauncherActivity launcher = AppHost.launch(LauncherActivity.class);
        // Waits until the launcher has started its next activity. It then builds a controller on
        // that intent so the tests can pause and resume the dashboard.
        AppHost.runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        ActivityController<DashboardActivity> dash = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        // Gives the dashboard 200 ms to finish its start-up work.
        AppHost.run(200);
        return dash;
    }

    private static LogInActivity drawerLogIn(ActivityController<DashboardActivity> dash) {
        AppHost.forgetStarted();
        ((NavigationView) dash.get().findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_log_in, 0);
        return (LogInActivity) AppHost.next(dash.get());
    }

    /** Google button, and the account picked in the sign-in screen. */
    private static void signIn(LogInActivity login, String account) {
        login.findViewById(R.id.google_sign_in_button).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", account + "@example.com"));
        // Lets the asynchronous sign-in settle.
        AppHost.run(300);
    }

    /**
     * When country is true, the flag list's second row (index 1) is selected.
     */
    private static void fill(LogInActivity login, String name, boolean country) {
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(name);
        if (country) {
            ((RecyclerView) login.findViewById(R.id.flag_recycle_container).findViewById(R.id.recycle_view))
                    .getChildAt(1).performClick();
        }
    }

    /**
     * Uses the current user's ID token string as the user's identity. It fails when nobody is
     * signed in.
     */
    private static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
    }
}
