package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
    }

    @Test
    public void logOutSendsTheSeenIdsSignsOutAndSignsInAnonymouslyAgain() {
        DashboardActivity dash = logIn("alice");
        String alice = uid();
        SharedPreferences db = app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE);
        db.edit().putString("ONLINE_JOKE_SEEN_ID", "[1,2]").commit();
        NavigationView menu = dash.findViewById(R.id.side_menu);
        assertTrue(AppHost.text(menu.getHeaderView(0)).contains("alice"));

        menu.getMenu().performIdentifierAction(R.id.nav_log_out, 0);
        AppHost.runUntil(() -> AppHost.text(menu.getHeaderView(0)).contains("1.13.3"));

        assertEquals("[]", db.getString("ONLINE_JOKE_SEEN_ID", null));
        assertNotEquals(alice, uid());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().getProviderData().isEmpty());
        assertTrue(menu.getMenu().findItem(R.id.nav_log_in).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.nav_log_out).isVisible());
    }

    private static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
    }

    /** Starts the app up to the dashboard, logs in with Google from the drawer and registers the name. */
    private static DashboardActivity logIn(String name) {
        LauncherActivity launcher = AppHost.launch(LauncherActivity.class);
        AppHost.runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        ActivityController<DashboardActivity> dash = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        ((NavigationView) dash.get().findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_log_in, 0);
        LogInActivity login = (LogInActivity) AppHost.next(dash.get());
        login.findViewById(R.id.google_sign_in_button).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", name + "@example.com"));
        AppHost.run(300);
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(name);
        ((RecyclerView) login.findViewById(R.id.flag_recycle_container).findViewById(R.id.recycle_view))
                .getChildAt(0).performClick();
        login.findViewById(R.id.next_button).performClick();
        AppHost.runUntil(login::isFinishing);
        AppHost.forgetStarted();
        return dash.pause().resume().get();
    }
}
