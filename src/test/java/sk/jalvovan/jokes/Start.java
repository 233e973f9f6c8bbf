/*
 * Walks the app screen by screen in one Robolectric test. After each activity is set up, the main
 * looper is advanced in small steps. The window's visible text is then gathered by a recursive
 * walk and printed, and the window is drawn into a PNG. The intent the activity started becomes
 * the next activity, and the walk ends at the first screen that starts none.
 */
package sk.jalvovan.jokes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import jokeserver.JokeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sk.jalvovan.jokes.activity.LauncherActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the host's part only. It starts the stand-in joke server, lets
 * Robolectric create MyApplication and launch LauncherActivity, runs the main looper, follows each
 * activity the app starts, and prints and screenshots every screen (target/screens/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        JokeServer.start();
        // Gives the secure settings a fixed ANDROID_ID value, so any code that reads it sees the
        // same id on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start");
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The counter numbers screens from 1 and is used both in the printed line and in the file
        // name.
        for (int screen = 1; activity != null; screen++) {
            // 60 rounds of 100 ms give each screen 6 s of looper time. The 25 ms real sleep per
            // round (1.5 s in all) lets work on other threads actually run and post its results
            // back.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            StringBuilder text = new StringBuilder();
            visibleText(activity.getWindow().getDecorView(), text);
            System.out.println(screen + ". " + activity.getClass().getSimpleName() + ": " + text);
            System.out.println("   screenshot: " + screenshot(activity, screen));
            // Takes the earliest intent this activity started. If it started several, only that
            // one is followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Depth-first walk that skips an invisible or gone view together with its whole subtree. Each
     * non-empty TextView appends its text plus " | ", so a title "Jokes" and a button "OK" give
     * "Jokes | OK | ".
     */
    private static void visibleText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Draws the decor view at its laid-out size. This needs the window laid out, because
     * createBitmap rejects a zero width or height.
     */
    private static File screenshot(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example "target/screens/2-DashboardActivity.png". mkdirs creates the folder on first
        // use, and an existing file of that name is overwritten.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
