/*
 * Launches each listed activity with the intent its starter builds, first in the light theme and
 * then in the dark one, and checks that it has a toolbar and a toolbar title view. The intents
 * carry the extras each screen reads, such as a joke id and text, a category, a user name, or
 * shared text/plain for AddJokeActivity.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.fragment.JokeFragment;

/** Every activity of the manifest opens, in both themes, with the extras it is started with. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void everyActivityOfTheManifestOpensInBothThemes() throws Exception {
        // Readies the server, since several of these screens load data when they open.
        AppHost.server();
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> intents = Arrays.asList(
                new Intent(app, LauncherActivity.class),
                new Intent(app, MigrationActivity.class),
                DashboardActivityStarter.getIntent(app, JokeFragment.ScreenType.DEFAULT),
                new Intent(app, SetUpActivity.class),
                new Intent(app, SettingsActivity.class),
                new Intent(app, FilterActivity.class),
                JokeActivityStarter.getIntent(app, "1007", "Joke text"),
                JokesActivityStarter.getIntent(app, "1"),
                JokesRandomActivityStarter.getIntent(app, new JokesRandomActivity.NotificationState(false)),
                LogInActivityStarter.getIntent(app, new LogInActivity.StartData(R.string.LogInScreenInfoText, LogInActivity.Redirection.NO)),
                new Intent(app, RatingActivity.class),
                new Intent(app, RemoveAdsActivity.class),
                UserProfileActivityStarter.getIntent(app, UserProfileActivity.ScreenType.OTHER, "jano"),
                new Intent(Intent.ACTION_SEND).setClass(app, AddJokeActivity.class).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "Shared joke"));
        // The theme is set on the application before a pass, so every screen in that pass is
        // created with it.
        for (boolean dark : new boolean[] {false, true}) {
            ((MyApplication) app).setDarkTheme(dark);
            for (Intent intent : intents) {
                // Loads the target class by its component name and narrows it with asSubclass, so
                // AppHost.launch receives an Activity type.
                Activity screen = AppHost.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                // The failure message names the screen and adds " (dark)" in the second pass, so a
                // failure points to the theme it happened in.
                String name = intent.getComponent().getShortClassName() + (dark ? " (dark)" : "");
                assertNotNull(name, screen.findViewById(R.id.toolbar));
                assertNotNull(name, screen.findViewById(R.id.text_toolbar));
            }
        }
    }
}
