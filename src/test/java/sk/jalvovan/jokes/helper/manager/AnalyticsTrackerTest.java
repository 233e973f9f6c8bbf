/*
 * Drives the app under Robolectric from launch to the dashboard, through a side-menu item and the
 * categories screen, to a category tile, and checks that each screen view and user action appears
 * among the log messages tagged FirebaseAnalytics. The analytics helper reads those messages back
 * from ShadowLog, and find walks the view tree to reach a label by its text. Setup starts the
 * AppHost server and stores user_first_setup as true before any screen opens, and teardown closes
 * the screens after each test.
 */
package sk.jalvovan.jokes.helper.manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.JokesActivity;
import sk.jalvovan.jokes.activity.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
        // commit() writes synchronously, so the flag is stored before LauncherActivity reads the
        // preferences.
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
    }

    private static List<String> analytics() {
        // Keeps only each entry's message, in log order with duplicates, so assertions match whole
        // strings such as a screen or event line.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none does. contentEquals lets a styled CharSequence match a plain String, and views
     * that are not a ViewGroup fail the loop condition at once, which ends the recursion.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void screensAndUserActionsAreReportedUnderTheirNames() {
        Activity dashboard = AppHost.next(AppHost.launch(LauncherActivity.class));
        assertTrue(analytics().contains("screen SCREEN_JOKE_ONLINE_HOT"));

        Menu menu = ((NavigationView) dashboard.findViewById(R.id.side_menu)).getMenu();
        menu.performIdentifierAction(R.id.nav_turn_off_ad, 0);
        assertTrue(analytics().contains("event SIDEMENU_TURN_OFF_ADS_CLICKED {}"));

        menu.performIdentifierAction(R.id.nav_categories, 0);
        // The categories screen is reported asynchronously, so the looper is run until its screen
        // line is logged instead of asserting straight away.
        AppHost.runUntil(() -> analytics().contains("screen SCREEN_CATEGORY"));

        View tile = find(dashboard.getWindow().getDecorView(), app.getString(R.string.Category1));
        // The matched label sits inside the tile, so the walk climbs parents until it reaches the
        // view with id item, which is the one clicked.
        while (tile.getId() != R.id.item) {
            tile = (View) tile.getParent();
        }
        AppHost.forgetStarted();
        tile.performClick();
        assertTrue(AppHost.next(dashboard) instanceof JokesActivity);
        assertTrue(analytics().contains("screen SCREEN_JOKE_BLONDINKY"));
    }
}
