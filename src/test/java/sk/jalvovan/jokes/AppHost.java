package sk.jalvovan.jokes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import jokeserver.JokeServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sk.jalvovan.jokes.activity.DashboardActivity;
import sk.jalvovan.jokes.activity.LauncherActivity;
import sk.jalvovan.jokes.activity.LogInActivity;

/**
 * The host's part for tests: the stand-in server in its seeded state, a device id, the main looper
 * run while the app's background work (network, database) goes on, and the activities it starts.
 */
public final class AppHost {
    /**
     * This class holds static helpers only.
     */
    private AppHost() {
    }

    /** Starts (or resets) the stand-in joke server and gives the device an id. */
    public static JokeServer server() {
        // reset() runs even when start() finds the server already up, so every test sees the
        // seeded data.
        JokeServer server = JokeServer.start();
        server.reset();
        // A fixed ANDROID_ID makes every test look like the same device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
        return server;
    }

    /** Takes the device's network away (the loopback server stays reachable); the returned call gives it back. */
    public static Runnable offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The previous info is saved first, so the returned Runnable restores exactly it, even if
        // it was null.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return () -> shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s. */
    public static void runUntil(BooleanSupplier condition) {
        // The timeout counts wall-clock time, not looper time. Each round advances the looper
        // clock by 50 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            run(50);
        }
    }

    /** Runs the main looper for the given time of its clock, letting background work go on. */
    public static void run(long millis) {
        // The looper advances in 50 ms steps, rounded up; run(120) idles it for 150 ms.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives background threads time to post their results between
                // steps.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The following 200 ms let
        // its first posted work run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run(200);
        return activity;
    }

    /** Waits for the activity to start the next screen, and launches it as the system would. */
    public static Activity next(Activity from) {
        // Peeking waits without consuming anything. getNextStartedActivity then removes that
        // intent from the queue.
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Only intents naming an explicit component can be followed here.
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** sk on and setup done: the app starts, its migration downloads and imports sk.db, the dashboard opens. */
    public static DashboardActivity startWithSkJokes() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are stored before the launcher reads them.
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("sk_jokes", true).commit();
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("first_start", false).putBoolean("user_first_setup", true).commit();
        // This takes two hops: the screen the launcher starts, then the screen that one starts.
        // The cast fails if the second is not a DashboardActivity.
        DashboardActivity dashboard = (DashboardActivity) next(next(launch(LauncherActivity.class)));
        // The queue is emptied so a later next() waits for a new start rather than returning one
        // of these.
        forgetStarted();
        return dashboard;
    }

    /** Starts the app up to the dashboard, logs in with Google from the drawer and registers the name. */
    public static DashboardActivity logIn(String name) {
        LauncherActivity launcher = launch(LauncherActivity.class);
        runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // The dashboard is kept as a controller so it can be paused and resumed at the end.
        ActivityController<DashboardActivity> dash = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        ((NavigationView) dash.get().findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_log_in, 0);
        LogInActivity login = (LogInActivity) next(dash.get());
        login.findViewById(R.id.google_sign_in_button).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", name + "@example.com"));
        // This lets the sign-in result be handled before the form is filled.
        run(300);
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(name);
        ((RecyclerView) login.findViewById(R.id.flag_recycle_container).findViewById(R.id.recycle_view))
                .getChildAt(0).performClick();
        // By now the name has been typed and the first flag in the list chosen.
        login.findViewById(R.id.next_button).performClick();
        // The login screen finishes itself once registration is done.
        runUntil(login::isFinishing);
        forgetStarted();
        // Pausing and resuming makes the dashboard go through onResume again after the login.
        return dash.pause().resume().get();
    }

    /**
     * Destroys the screens still open, as the system does when the app goes away, so that no request of one
     * test runs on into the next one's start (each screen disposes of its work).
     */
    public static void closeScreens() {
        // Stages are read one at a time, after the earlier destroys. Activities left paused,
        // started or stopped are destroyed too.
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
    }

    /** Forgets the activities started so far (the system keeps one queue for the whole app). */
    public static void forgetStarted() {
        // Each call removes one intent, so the loop ends once the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The visible text of a view tree, " | " between views. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /**
     * An invisible view cuts off its whole subtree. An empty TextView still adds a separator, so
     * "Hi" and "" give "Hi |  | ".
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
