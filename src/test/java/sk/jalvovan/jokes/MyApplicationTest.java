/*
 * Checks that the application Robolectric creates builds its shared objects, and that a launched
 * settings screen and its downloader get those same instances. It writes the keep-screen-on
 * preference after the application already exists, so the assertion expects the settings object to
 * see a value committed after it was built.
 */
package sk.jalvovan.jokes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @After
    public void closeScreens() {
        // Runs after each test, so screens launched here do not carry over into the next test.
        AppHost.closeScreens();
    }

    @Test
    public void applicationAndScreensGetTheComponentsSharedObjects() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.adManager);
        // commit is synchronous, so the value is on disk before the settings object is asked on
        // the next line.
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("keep_screen_on", true).commit();
        assertTrue(app.settings.isKeepScreenOn());

        SettingsActivity screen = AppHost.launch(SettingsActivity.class);

        // assertSame checks identity, so a second settings object holding equal values would still
        // fail.
        assertSame(app.settings, screen.getAppSettings());
        assertSame(app.settings, screen.getJokeDbDownloader().getAppSettings());
        assertNotNull(screen.getUserData());
        assertNotNull(screen.getAnalyticsManager());
        assertNotNull(screen.getDailyJokeServiceManager());
        // resumed screens keep the screen on through the application's settings
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
