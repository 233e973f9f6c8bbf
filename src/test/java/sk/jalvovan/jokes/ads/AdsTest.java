/*
 * Checks when ads are shown while they are not removed: banners in the live feed, the profile list
 * and the reward screen, and the interstitial's timing. Banners are counted by walking the view
 * tree with banners. Interstitials are counted from log lines under the "Ads" tag. Time passes by
 * running the paused main looper's clock with idle, so timers tens of minutes long run in moments.
 * idleUntilInterstitials steps that clock until the expected count is reached, then asserts it
 * exactly.
 */
package sk.jalvovan.jokes.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.AddJokeActivity;
import sk.jalvovan.jokes.activity.JokesActivity;
import sk.jalvovan.jokes.activity.JokesActivityStarter;
import sk.jalvovan.jokes.activity.LauncherActivity;
import sk.jalvovan.jokes.activity.SettingsActivity;
import sk.jalvovan.jokes.activity.UserProfileActivity;
import sk.jalvovan.jokes.activity.UserProfileActivityStarter;

/** Ads while they are not removed: the interstitial, the list banners and the reward banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
    }

    /** Loaded stand-in banners shown in the view tree. */
    private static int banners(View view) {
        // A hidden subtree counts as no banners, whatever it holds.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (view instanceof AdView) {
            // An AdView counts only once its text holds "Ad", that is when a banner has loaded
            // into it.
            return AppHost.text(view).contains("Ad") ? 1 : 0;
        }
        int count = 0;
        // The instanceof check sits in the loop condition, so a leaf view that is not an AdView
        // ends the loop at once and counts 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += banners(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    private static long interstitials() {
        // Each shown interstitial adds one log line starting "interstitial shown", so the count is
        // the number shown so far in this test.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("interstitial shown")).count();
    }

    private static void idle(long seconds) {
        // idleFor advances the main looper's clock and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the clock a second at a time until that many interstitials were shown (each draw passes or not). */
    private static void idleUntilInterstitials(long count) {
        // At most 3000 one-second steps, 50 minutes of clock, are taken. The loop stops as soon as
        // the count is reached.
        for (int i = 0; i < 3000 && interstitials() < count; i++) {
            idle(1);
        }
        // Asserting equality rather than at least means an extra interstitial in the same step
        // also fails.
        assertEquals(count, interstitials());
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void theLiveFeedShowsABannerCardAndFillsThePoolForTheCategoryScreenAndTheInterstitialComesWhileItIsOpen() {
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("sk_jokes", true).commit();
        // The launcher starts the dashboard, which is the activity AppHost.next returns.
        Activity dashboard = AppHost.next(AppHost.launch(LauncherActivity.class));
        // The wait ends when an author's name from the server feed appears, that is once the feed
        // has loaded.
        AppHost.runUntil(() -> AppHost.text(dashboard).contains("zuzka"));
        assertEquals(1, banners(dashboard.getWindow().getDecorView()));
        // With the feed open, an interstitial must come within the clock the helper runs.
        idleUntilInterstitials(1);

        // The category screen shows its banner as soon as it is launched, with no wait, so the
        // banner comes from the pool the feed filled.
        Activity category = AppHost.launch(JokesActivity.class, JokesActivityStarter.getIntent(app, "1"));
        assertEquals(1, banners(category.getWindow().getDecorView()));
    }

    @Test
    public void theInterstitialWaitsForItsTimerAndAResumedScreen() {
        AppHost.launch(LauncherActivity.class);
        // The launcher alone, for over ten minutes of clock, shows no interstitial.
        AppHost.run(300);
        idle(600);
        assertEquals(0, interstitials());

        // setup() takes the settings screen through create, start and resume, so there is now a
        // resumed screen.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        // 400 ms after that screen resumes there is still none, so the interstitial also waits for
        // its timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, interstitials());
        idleUntilInterstitials(1);
        // 58 more seconds after the first interstitial bring no second one. The next comes later,
        // as the following wait shows.
        idle(58);
        assertEquals(1, interstitials());
        idleUntilInterstitials(2);

        // Once the screen is paused, 600 seconds of clock show no further interstitial.
        screen.pause();
        idle(600);
        assertEquals(2, interstitials());
    }

    @Test
    public void theUsersJokesShowABanner() {
        // The profile of another user lists that user's jokes, and the list must hold one loaded
        // banner.
        Activity profile = AppHost.launch(UserProfileActivity.class, UserProfileActivityStarter.getIntent(app,
                UserProfileActivity.ScreenType.OTHER, "mike-88"));
        AppHost.runUntil(() -> AppHost.text(profile).contains("robot vacuum"));
        assertEquals(1, banners(profile.getWindow().getDecorView()));
    }

    @Test
    public void aPostedJokeOpensTheRewardScreenWithItsBanner() {
        // A current account and its user flag are written into the auth preferences, so the
        // add-joke screen runs as that user.
        app.getSharedPreferences("stand_in_firebase_auth", Context.MODE_PRIVATE).edit()
                .putString("current", "seed-mike-88").putBoolean("user:seed-mike-88", true).commit();
        // The joke text arrives as a text/plain ACTION_SEND share, as another app would send it.
        AddJokeActivity add = AppHost.launch(AddJokeActivity.class, new Intent(Intent.ACTION_SEND)
                .setClass(app, AddJokeActivity.class).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A new joke."));
        // Each spinner is the first child of its container, and index 1 is chosen in both the
        // category and the language spinner.
        for (int spinner : new int[] {R.id.category_spinner, R.id.language_spinner}) {
            ((Spinner) ((ViewGroup) add.findViewById(spinner)).getChildAt(0)).setSelection(1);
        }
        AppHost.run(200);
        add.findViewById(R.id.next_button).performClick();

        // Posting the joke shows a fragment tagged REWARD_JOKE_FRAGMENT. Its ad container must
        // hold one banner and the screen shows the bonus title.
        AppHost.runUntil(() -> add.getSupportFragmentManager().findFragmentByTag("REWARD_JOKE_FRAGMENT") != null);
        AppHost.run(200);
        assertEquals(1, banners(add.findViewById(R.id.ad_container)));
        assertTrue(AppHost.text(add).contains(app.getString(R.string.AddJokesScreenTitleBonus)));
    }

    @Test
    public void offlineAdsHoldNoScreenBackAndTheInterstitialComesOnceOnlineAgain() {
        // The returned Runnable brings the app back online when it is run.
        Runnable online = AppHost.offline();
        AppHost.launch(LauncherActivity.class);
        AppHost.run(500);

        // Wall-clock time is used here, not the looper clock, because the check is that loading
        // does not block real time.
        long start = System.currentTimeMillis();
        Activity profile = AppHost.launch(UserProfileActivity.class, UserProfileActivityStarter.getIntent(app,
                UserProfileActivity.ScreenType.OTHER, "mike-88"));
        AppHost.runUntil(() -> AppHost.text(profile).contains("robot vacuum"));
        // Under 4 s of real time, the page did not wait the full 5 s for a banner that never
        // reports.
        assertTrue(System.currentTimeMillis() - start < 4000); // the page waits 5 s for a banner that never reports
        assertEquals(0, banners(profile.getWindow().getDecorView()));
        // While offline, 300 s of clock bring no interstitial.
        idle(300);
        assertEquals(0, interstitials());

        online.run();
        // Once back online, the interstitial comes.
        idleUntilInterstitials(1);
    }
}
