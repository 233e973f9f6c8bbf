/*
 * Robolectric tests of where the launcher screen leads on a first start and on a later one. Before
 * each test, AppHost.server readies the joke server, and after each test the screens are closed.
 * The first test checks the shown version, the sign-in, the launch count and the topic
 * subscription before the dashboard opens. The second test clears the migration flag between two
 * launches, which sends the second start to the migration screen.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.settings.SharedUserDataStore;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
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
    public void firstStartShowsVersionSignsInCountsLaunchSubscribesOnceAndOpensDashboard() {
        LauncherActivity launcher = AppHost.launch(LauncherActivity.class);
        assertTrue(AppHost.text(launcher).contains("1.13.3"));

        // AppHost.next returns the activity the launcher starts, so every check below sees the
        // launcher's start-up work already done.
        Activity next = AppHost.next(launcher);

        assertEquals(DashboardActivity.class, next.getClass());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        SharedUserDataStore userData = new SharedUserDataStore(app);
        assertEquals(1, userData.getUserReview().getNumberOfLaunches());
        assertTrue(userData.isNotificationSubscribed());
        assertTrue(app.getSharedPreferences("stand_in_firebase_messaging", Context.MODE_PRIVATE)
                .getStringSet("topics", null).contains("NEW_JOKE_ADDED_CHANNEL"));
    }

    /**
     * Reads the signed-in user's ID token without forcing a refresh. Comparing it across launches
     * shows whether the same user was kept. It fails if nobody is signed in.
     */
    private static String token() {
        return FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
    }

    @Test
    public void laterStartWithoutMigrationOpensMigrationAndKeepsTheUser() {
        AppHost.next(AppHost.launch(LauncherActivity.class));
        String token = token();
        // The flag is written with commit, so it is on disk before the second launch reads it and
        // takes the migration branch.
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("joke_migration_done", false).commit();
        // Drops the record of the dashboard the first launch started, so the second AppHost.next
        // returns only what the relaunch opens.
        AppHost.forgetStarted();

        Activity next = AppHost.next(AppHost.launch(LauncherActivity.class));

        assertEquals(MigrationActivity.class, next.getClass());
        assertEquals(token, token());
        // The two launches in this test give a count of 2.
        assertEquals(2, new SharedUserDataStore(app).getUserReview().getNumberOfLaunches());
    }
}
