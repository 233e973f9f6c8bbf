/*
 * Robolectric tests of SettingsActivity. They cover language and night-mode switches that restart
 * screens, the keep-screen-on wake lock, the download row of a newly enabled language with its
 * retry, the new-joke topic subscription, and the daily random-joke job. setUp turns on Slovak
 * jokes. The helpers row, toggle and dialogText find a row by its title, flip its switch, and read
 * the latest dialog.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jokeserver.JokeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE);
    private JokeServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        settings.edit().putBoolean("sk_jokes", true).commit();
    }

    /** The shown settings row whose title is the given string, scrolled into view; null if none is shown. */
    private static View row(Activity activity, int titleRes) {
        // Scrolls to each adapter position in turn and waits 50 ms so its holder is bound. A row
        // that has the title but is not VISIBLE is skipped, so a hidden download row reads as
        // null.
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.run(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.title);
            if (title != null && holder.itemView.getVisibility() == View.VISIBLE
                    && activity.getString(titleRes).contentEquals(title.getText())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Assumes the row exists and throws if it does not. The 300 ms wait lets the switch's listener
     * finish its work.
     */
    private static void toggle(Activity activity, int titleRes) {
        ((CompoundButton) row(activity, titleRes).findViewById(R.id.switch_button)).toggle();
        AppHost.run(300);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppHost.text(dialog.getWindow().getDecorView()) : "";
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void settingsFromTheMenuSwitchLanguagesAndNightModeAndTheFeedComesBackDarkInTheNewLanguage() {
        // Marks first setup as done so the launcher goes straight to the dashboard.
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
        LauncherActivity launcher = AppHost.launch(LauncherActivity.class);
        AppHost.runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        // The feed counts as loaded once zuzka's Slovak joke shows.
        AppHost.runUntil(() -> AppHost.text(dashboard.get()).contains("zuzka"));

        dashboard.get().sideMenu.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Activity screen = AppHost.next(dashboard.get());
        // The dashboard is paused and stopped as it would be behind settings. Restarting it later
        // makes it react to the changes.
        dashboard.pause().stop();
        toggle(screen, R.string.SettingsScreenEnJokeTitle);
        toggle(screen, R.string.SettingsScreenSkJokeTitle);
        // English goes on and Slovak goes off. Switching night mode finishes this settings screen
        // and reopens it in the dark theme.
        toggle(screen, R.string.SettingsScreenNightModeTitle);

        assertTrue(screen.isFinishing());
        Activity dark = AppHost.next(screen);
        assertEquals(SettingsActivity.class, dark.getClass());
        assertEquals(R.style.DarkAppTheme, (int) shadowOf(dark).callGetThemeResId());
        dark.onBackPressed();
        // On restart, the dashboard finishes and opens a new feed in the dark theme with English
        // jokes, so mike-88 appears and zuzka is gone.
        dashboard.restart().resume();
        assertTrue(dashboard.get().isFinishing());
        Activity feed = AppHost.next(dashboard.get());
        assertEquals(R.style.DarkAppTheme, (int) shadowOf(feed).callGetThemeResId());
        AppHost.runUntil(() -> AppHost.text(feed).contains("mike-88"));
        assertFalse(AppHost.text(feed).contains("zuzka"));
    }

    @Test
    public void keepScreenOnHoldsTheWakeLockAndFlagWhileResumedAndDropsThemWhenOff() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity screen = controller.get();
        AppHost.run(200);
        // No wake lock exists before the switch is turned on.
        assertNull(ShadowPowerManager.getLatestWakeLock());

        toggle(screen, R.string.SettingsScreenKeepScreenOnTitle);
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        assertTrue(first.isHeld());
        assertTrue(keepsScreenOn(screen));
        // Pausing releases the lock, and resuming takes a new one.
        controller.pause();
        assertFalse(first.isHeld());
        controller.resume();
        PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
        assertTrue(second.isHeld());

        toggle(screen, R.string.SettingsScreenKeepScreenOnTitle);
        // Turning the switch off releases the lock and clears the window flag.
        assertFalse(second.isHeld());
        assertFalse(keepsScreenOn(screen));
    }

    private static boolean keepsScreenOn(Activity activity) {
        // Masks the window flags. For example, flags that contain FLAG_KEEP_SCREEN_ON give a
        // non-zero result and return true.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void aNewlyEnabledLanguageShowsItsDownloadRowAndAFailedDownloadOffersRetryThatImportsIt() {
        // sk is already downloaded, so no download row shows at first.
        settings.edit().putBoolean("sk_jokes_downloaded", true).commit();
        SettingsActivity screen = AppHost.launch(SettingsActivity.class);
        assertNull(row(screen, R.string.SettingsScreenDownloadJokeTitle));

        toggle(screen, R.string.SettingsScreenEnJokeTitle);
        assertTrue(((MyApplication) app).languageChanged);
        View download = row(screen, R.string.SettingsScreenDownloadJokeTitle);
        // The download row shows the database size, "(2.7 MB)".
        assertTrue(AppHost.text(download).contains("(2.7 MB)"));
        server.setDatabaseServed("en", false);
        download.performClick();
        AppHost.runUntil(() -> dialogText().contains(app.getString(R.string.GeneralErrorBodyRetry)));
        assertFalse(settings.getBoolean("en_jokes_downloaded", false));

        server.setDatabaseServed("en", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> settings.getBoolean("en_jokes_downloaded", false));
        AppHost.run(300);
        assertNull(row(screen, R.string.SettingsScreenDownloadJokeTitle));
        // Opens the app's "jokes" database read-only and checks that the JOKE table has rows with
        // LANGUAGE 3 after the import.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("jokes").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor count = db.rawQuery("SELECT COUNT(*) FROM JOKE WHERE LANGUAGE = 3", null)) {
            count.moveToFirst();
            assertTrue(count.getInt(0) > 0);
        }
    }

    @Test
    public void newJokeNotificationsUnsubscribeAndSubscribeTheTopic() {
        SettingsActivity screen = AppHost.launch(SettingsActivity.class);
        // The switch starts on, so the first toggle unsubscribes and each later toggle reverses
        // the previous one.
        toggle(screen, R.string.SettingsScreenNotificationNewJokeAddedTitle);
        assertFalse(topics().contains("NEW_JOKE_ADDED_CHANNEL"));
        toggle(screen, R.string.SettingsScreenNotificationNewJokeAddedTitle);
        assertTrue(topics().contains("NEW_JOKE_ADDED_CHANNEL"));
        toggle(screen, R.string.SettingsScreenNotificationNewJokeAddedTitle);
        assertFalse(topics().contains("NEW_JOKE_ADDED_CHANNEL"));
    }

    /**
     * Reads the subscribed topics, with an empty set when none are stored.
     */
    private Set<String> topics() {
        return app.getSharedPreferences("stand_in_firebase_messaging", Context.MODE_PRIVATE)
                .getStringSet("topics", Collections.emptySet());
    }

    @Test
    public void dailyJokeWithoutLocalJokesShowsItsDialogElseSchedulesTheDailyJobAndCancelsIt() {
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        SettingsActivity screen = AppHost.launch(SettingsActivity.class);
        // With no language downloaded, turning the switch on shows the no-jokes dialog. The
        // setting stays false, the switch is unchecked, and no job is scheduled.
        toggle(screen, R.string.SettingsScreenNotificationDailyRandomJokeTitle);
        assertTrue(dialogText().contains(app.getString(R.string.JokesScreenNoJokesDownloaded)));
        assertFalse(settings.getBoolean("receive_notification_daily_random_joke", true));
        assertFalse(((CompoundButton) row(screen, R.string.SettingsScreenNotificationDailyRandomJokeTitle)
                .findViewById(R.id.switch_button)).isChecked());
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        // Once a language is downloaded, the same toggle schedules the job.
        settings.edit().putBoolean("sk_jokes_downloaded", true).commit();
        toggle(screen, R.string.SettingsScreenNotificationDailyRandomJokeTitle);
        JobInfo job = jobs.getAllPendingJobs().get(0);
        // The job repeats every day (86,400,000 ms) and is persisted across reboots.
        assertEquals(TimeUnit.DAYS.toMillis(1), job.getIntervalMillis());
        assertTrue(job.isPersisted());
        // Turning the switch off cancels the job.
        toggle(screen, R.string.SettingsScreenNotificationDailyRandomJokeTitle);
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }
}
