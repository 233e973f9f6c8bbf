/*
 * Checks log-out from the dashboard's side menu. Seen-joke ids stored for the logged-in user are
 * cleared, the Firebase user changes to an anonymous one, and the menu swaps log-out for log-in.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void logOutSendsTheSeenIdsSignsOutAndSignsInAnonymouslyAgain() {
        DashboardActivity dash = AppHost.logIn("alice");
        String alice = uid();
        SharedPreferences db = app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE);
        // Seeds a non-empty list so the later "[]" shows that log-out emptied it.
        db.edit().putString("ONLINE_JOKE_SEEN_ID", "[1,2]").commit();
        NavigationView menu = dash.findViewById(R.id.side_menu);
        assertTrue(AppHost.text(menu.getHeaderView(0)).contains("alice"));

        menu.getMenu().performIdentifierAction(R.id.nav_log_out, 0);
        // Log-out completes asynchronously. The header text containing "1.13.3" is the signal the
        // test waits for before checking.
        AppHost.runUntil(() -> AppHost.text(menu.getHeaderView(0)).contains("1.13.3"));

        assertEquals("[]", db.getString("ONLINE_JOKE_SEEN_ID", null));
        // A different token than before the log-out means a new user is signed in.
        assertNotEquals(alice, uid());
        // Empty provider data marks the new user as anonymous.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().getProviderData().isEmpty());
        assertTrue(menu.getMenu().findItem(R.id.nav_log_in).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.nav_log_out).isVisible());
    }

    /**
     * Users are compared by their ID token. getResult throws if the task has not completed, so
     * this relies on the token being available right away.
     */
    private static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
    }
}
