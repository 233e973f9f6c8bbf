/*
 * Covers the daily random joke end to end. Setup enables a language, runs the download from the
 * Settings list and turns on the daily joke switch, which leaves a JobScheduler job pending.
 * runJob takes the system's role: it builds JobParameters for that job, starts a fresh
 * DailyJokeService, waits for it to finish and returns the text of the one notification it posted.
 * lastPosition reads the highest RANDOMPOSITION from the jokes database, and the tests wait on it
 * so each run has stored its joke before the next one starts. One test follows a notification tap
 * into the random pager, and the other runs jobs until the no-jokes message appears.
 */
package sk.jalvovan.jokes.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.JokesRandomActivity;
import sk.jalvovan.jokes.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class DailyJokeServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final JobScheduler scheduler = app.getSystemService(JobScheduler.class);
    private final SharedPreferences settings = app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE);

    /** Setup done with Slovak on; in Settings the user downloads the jokes and turns the daily joke on. */
    @Before
    public void setUp() {
        AppHost.server();
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
        settings.edit().putBoolean("sk_jokes", true).commit();
        SettingsActivity screen = AppHost.launch(SettingsActivity.class);
        row(screen, 8, R.id.item).performClick(); // download jokes
        // The download is asynchronous, so the switch is clicked only after it has written the
        // sk_jokes_downloaded flag.
        AppHost.runUntil(() -> settings.getBoolean("sk_jokes_downloaded", false));
        row(screen, 11, R.id.switch_button).performClick(); // daily random joke
    }

    private static View row(SettingsActivity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // A row far down the list has no view holder until it is laid out. Scrolling first and
        // then running AppHost for 100 gives it one, because findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position);
        AppHost.run(100);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Runs the scheduled job as the system does and returns the text of the notification it posts. */
    private String runJob() {
        // get(0) throws if setup left no pending job.
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        // Built directly from the job's id and extras, with every other argument null, false or 0.
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null);
        List<Notification> before = shadowOf(notifications).getAllNotifications();
        DailyJokeService service = Robolectric.buildService(DailyJokeService.class).create().get();
        // Returning true means the work goes on asynchronously, so the test waits for the shadow
        // to report that the job has finished.
        assertTrue(service.onStartJob(params));
        AppHost.runUntil(() -> shadowOf(service).getIsJobFinished());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Notifications present before the run are removed, so only this run's notifications are
        // counted, and exactly one is required.
        posted.removeAll(before);
        assertEquals(1, posted.size());
        // The joke text is read from the big-text extra, not from the title.
        return posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
    }

    /** The highest random position the app has given a local joke. */
    private int lastPosition() {
        // Opens the app's jokes database file read-only, and try-with-resources closes both the
        // cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("jokes").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor cursor = db.rawQuery("SELECT MAX(RANDOMPOSITION) FROM JOKE", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void scheduledJobNotifiesAnUnreadJokeThatTheRandomPagerOpensAt() throws Exception {
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(DailyJokeService.class.getName(), job.getService().getClassName());
        assertEquals(job.getId(), app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE)
                .getInt("daily_random_joke_job_id", -1));

        String text = runJob();
        // After the first run, position 1 must appear in the database before the tap is replayed.
        AppHost.runUntil(() -> lastPosition() == 1);

        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        JokesRandomActivity pager = AppHost.launch(JokesRandomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(pager.getFromNotification().getEnabled());
        AppHost.runUntil(() -> currentPage(pager) != null);
        // The page the pager opens at must carry the same text the notification showed.
        assertEquals(text, currentPage(pager));
    }

    @Test
    public void eachRunTakesAnotherUnreadJokeAndWithNoneLeftPostsTheErrorAndTurnsItOff() {
        assertTrue(settings.getBoolean("receive_notification_daily_random_joke", false));
        // add returns false on a repeat, and the assertion message is the repeated text itself.
        Set<String> texts = new LinkedHashSet<>();
        String text;
        // Runs jobs until the posted text is the no-jokes error string. After each new joke it
        // waits until lastPosition equals the number of jokes seen so far, so a run never starts
        // before the previous joke is recorded.
        while (!(text = runJob()).equals(app.getString(R.string.NotificationScreenNoJokesError))) {
            assertTrue(text, texts.add(text));
            int read = texts.size();
            AppHost.runUntil(() -> lastPosition() == read);
        }
        // 22 distinct jokes came out before the error. After that the daily preference is off and
        // no job is left pending.
        assertEquals(22, texts.size());
        assertFalse(settings.getBoolean("receive_notification_daily_random_joke", true));
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    /** The text of the page the pager shows. */
    private static String currentPage(JokesRandomActivity activity) {
        // ViewPager lays its pages out side by side, so the child whose left edge equals the
        // pager's scroll offset is the one on screen. The method returns null while no page sits
        // there, and the caller waits on that.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.txt_item)).getText().toString();
            }
        }
        return null;
    }
}
