/*
 * Robolectric tests of RemoveAdsActivity and how a removed-ads mark affects ads. With no store,
 * the purchase fails and the banner stays. A reload replaces a locally set mark with the store's
 * answer. A set mark hides both banners and interstitials. Banners are counted by walking the view
 * tree of another user's profile opened through usersJokes.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.settings.SharedUserDataStore;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedUserDataStore userData = new SharedUserDataStore(app);

    @Before
    public void setUp() {
        AppHost.server();
    }

    /**
     * Returns the text of the latest dialog, or "" when none is showing, so waits can poll it
     * without null checks.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppHost.text(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * Depth-first count of AdView instances in the tree. For example, a layout holding one AdView
     * and a list with no ads gives 1.
     */
    private static int banners(View view) {
        int count = view instanceof AdView ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += banners(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /**
     * Opens mike-88's profile and waits until a joke containing "robot vacuum" shows. It then runs
     * 200 ms more before returning the window's view tree.
     */
    private View usersJokes() {
        Activity profile = AppHost.launch(UserProfileActivity.class, UserProfileActivityStarter.getIntent(app,
                UserProfileActivity.ScreenType.OTHER, "mike-88"));
        AppHost.runUntil(() -> AppHost.text(profile).contains("robot vacuum"));
        AppHost.run(200);
        return profile.getWindow().getDecorView();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void thePurchaseFailsWithoutAStoreWithItsErrorAndTheAdsStay() {
        RemoveAdsActivity screen = AppHost.launch(RemoveAdsActivity.class);
        screen.findViewById(R.id.next_button).performClick();

        AppHost.runUntil(() -> dialogText().contains(app.getString(R.string.RemovedAdsScreenError)));
        assertFalse(userData.isRemovedAdsBought());
        assertTrue(AppHost.text(screen).contains(app.getString(R.string.LayoutRemoveAdsButton)));
        // With no purchase, the profile still carries exactly one banner.
        assertEquals(1, banners(usersJokes()));
    }

    @Test
    public void reloadAsksTheStoreAgainAndItsAnswerReplacesTheLocalMark() {
        RemoveAdsActivity screen = AppHost.launch(RemoveAdsActivity.class);
        // The mark is set after the screen has opened, so only the reload reads it.
        userData.setRemovedAdsBought(true);
        screen.findViewById(R.id.reload_button).performClick();

        // The store reports no purchase, so the reload clears the mark.
        AppHost.runUntil(() -> !userData.isRemovedAdsBought());
        assertTrue(AppHost.text(screen).contains(app.getString(R.string.LayoutRemoveAdsButton)));
        // The loading dialog is closed after the reload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adsMarkedRemovedShowAlreadyRemovedAndNoBannerOrInterstitial() {
        // The mark is set before launch, so the screen opens in its already-removed state.
        userData.setRemovedAdsBought(true);
        RemoveAdsActivity screen = AppHost.launch(RemoveAdsActivity.class);
        assertTrue(AppHost.text(screen).contains(app.getString(R.string.LayoutAdsRemoved)));
        assertFalse(AppHost.text(screen).contains(app.getString(R.string.LayoutRemoveAdsButton)));

        // Runs the app's start with the mark already set.
        AppHost.launch(LauncherActivity.class);
        assertEquals(0, banners(usersJokes()));
        // Advances the main looper 30 minutes. Any interstitial in that time would log under "Ads"
        // with a message starting "interstitial".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().noneMatch(log -> log.msg.startsWith("interstitial")));
    }
}
