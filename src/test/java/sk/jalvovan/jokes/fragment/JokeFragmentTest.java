/*
 * Tests the dashboard's joke stack, a CardStackView fed with pages of server jokes in which banner
 * cards are mixed. open launches the launcher and builds the dashboard from the intent it starts,
 * keeping an ActivityController so tests can pause and resume the dashboard around other screens.
 * Cards are swiped with synthetic touch events, and the top card is the stack's last child. The
 * tests check tabs, paging to the empty page, voting, favourites, reports, the read mode with its
 * seen ids, and failed loads. logIn drives the log-in screen through a Google sign-in result.
 */
package sk.jalvovan.jokes.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.util.ArrayList;
import java.util.List;

import jokeserver.JokeServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.DashboardActivity;
import sk.jalvovan.jokes.activity.LauncherActivity;
import sk.jalvovan.jokes.activity.LogInActivity;
import sk.jalvovan.jokes.activity.UserProfileActivity;
import sk.jalvovan.jokes.extra.FavoritesAddedEvent;
import sk.jalvovan.jokes.extra.FavoritesRemovedEvent;

@RunWith(RobolectricTestRunner.class)
public class JokeFragmentTest {
    // The two hottest of the seed's 22 Slovak online jokes (HOT order).
    private static final String FIRST = "Keď konečne nájdeš kľúče";
    /**
     * FIRST and SECOND are text prefixes, matched with contains or startsWith.
     */
    private static final String SECOND = "Počítač mi hlási";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by each open call, and used by view, fragment and the tests that pause or resume the
     * dashboard.
     */
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void setUp() {
        AppHost.server();
        // Both settings flags are written before each launch, together with the first-setup flag
        // in the userdata preferences.
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("sk_jokes", true).putBoolean("joke_migration_done", true).commit();
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void dashboardShowsAPageOfServerJokesInTheStackAndEachTabItsOrder() {
        open();

        // Six jokes and the pooled banner right after the first.
        assertEquals(7, stack().getAdapter().getItemCount());
        // The top card shows the joke with its author, category and 100% rating, and 10 likes
        // against 0 dislikes.
        String card = AppHost.text(topCard());
        assertTrue(card, card.contains(FIRST) && card.contains("zuzka") && card.contains("Murphy's laws")
                && card.contains("100%"));
        assertEquals("10", this.<TextView>view(R.id.likes_number).getText().toString());
        assertEquals("0", this.<TextView>view(R.id.dislikes_number).getText().toString());
        // Three cards are laid out. The stack adds the top card last, so child 1 is the banner
        // behind it and child 0 is the second joke.
        assertTrue(banner(stack().getChildAt(1)));
        assertTrue(cardText(stack().getChildAt(0)).startsWith(SECOND));

        // Tab 2 switches the order to NEW and saves it in the settings. Once that page loads, the
        // bottom card starts with another joke while the top is still FIRST.
        this.<TabLayout>view(R.id.tab_layout).getTabAt(2).select();
        AppHost.runUntil(() -> stack().getChildCount() == 3 && cardText(stack().getChildAt(0)).startsWith("Svokra"));
        assertTrue(cardText(topCard()).startsWith(FIRST));
        assertEquals("NEW", app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE)
                .getString("online_joke_sort_type", null));
    }

    @Test
    public void swipingLoadsTheNextPagesUntilAnEmptyPageAndThenStops() {
        open();
        int banners = 0;
        // Three swipes pass the first joke, the banner and the second joke, and the page's 7 items
        // stay as they are.
        for (int i = 0; i < 3; i++) {
            banners += banner(topCard()) ? 1 : 0;
            swipe();
        }
        assertEquals(7, stack().getAdapter().getItemCount());
        // The fourth swipe loads the next page: 7 + 7 = 14 items.
        swipe();
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() == 14);
        for (int i = 4; i < 23; i++) {
            banners += banner(topCard()) ? 1 : 0;
            swipe();
        }
        // 22 jokes on four pages, each with a banner; the fifth page is empty and ends the stack with the
        // no-more-jokes card.
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() == 27);
        for (int i = 23; i < 26; i++) {
            banners += banner(topCard()) ? 1 : 0;
            swipe();
        }
        // After the last swipe leaves the end card on top, a second of clock adds nothing more,
        // and the vote bar is hidden.
        AppHost.run(1000);
        assertEquals(27, stack().getAdapter().getItemCount());
        assertEquals(4, banners);
        assertEquals(View.INVISIBLE, view(R.id.button_container).getVisibility());

        // the end card's add-joke button: an anonymous user is sent to log in first
        topCard().findViewById(R.id.add_joke_button).performClick();
        // An anonymous user tapping add-joke gets the log-in screen with the auth error message.
        Activity login = AppHost.next(dashboard.get());
        assertTrue(AppHost.text(login).contains(app.getString(R.string.AddJokeScreenAuthError)));

        topCard().findViewById(R.id.category_button).performClick();
        AppHost.run(500);
        // The end card's category button puts CategoryFragment into the dashboard container.
        assertTrue(fragment() instanceof CategoryFragment);
    }

    @Test
    public void aVoteCountsAndASecondVoteOnTheSameJokeIsRefused() {
        open();
        swipe();
        // The banner after the first joke has no votes: the vote bar hides until the next joke.
        assertTrue(banner(topCard()));
        assertEquals(View.INVISIBLE, view(R.id.button_container).getVisibility());
        swipe();
        // On the second joke the vote bar shows again.
        assertEquals(View.VISIBLE, view(R.id.button_container).getVisibility());
        view(R.id.like_button).performClick();
        // The like count still reads "10", and both vote buttons are disabled after the vote.
        assertEquals("10", this.<TextView>view(R.id.likes_number).getText().toString());
        assertFalse(view(R.id.like_button).isEnabled() || view(R.id.dislike_button).isEnabled());
        // The vote is complete once analytics logs its JOKE_VOTED event.
        AppHost.runUntil(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event JOKE_VOTED ")));

        // Rewound, the first card is back with its own counts. Its author's profile votes on it, so
        // the stack's vote on it comes second.
        view(R.id.rewind_button).performClick();
        // Each rewind brings back one card, so two go past the banner back to FIRST, whose like
        // button is enabled again.
        AppHost.run(200);
        view(R.id.rewind_button).performClick();
        AppHost.run(200);
        assertTrue(cardText(topCard()).startsWith(FIRST));
        assertTrue(view(R.id.like_button).isEnabled());
        topCard().findViewById(R.id.view_username).performClick();
        // The dashboard is paused by hand, since the controller does not move it when another
        // activity starts.
        dashboard.pause();
        Activity profile = AppHost.next(dashboard.get());
        assertEquals(UserProfileActivity.class, profile.getClass());
        AppHost.runUntil(() -> AppHost.text(profile).contains(FIRST));
        RecyclerView list = profile.findViewById(R.id.recycle_view);
        // The profile list holds several rows, and only the row with FIRST gets the like.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.text(list.getChildAt(i)).contains(FIRST)) {
                list.getChildAt(i).findViewById(R.id.likes_layout).performClick();
            }
        }
        AppHost.runUntil(() -> app.getString(R.string.JokesScreenVotedSuccess).equals(ShadowToast.getTextOfLatestToast()));
        profile.finish();
        // The profile is finished and the dashboard resumed before voting from the stack.
        dashboard.resume();

        // The stack still offers the like, but the server refuses a second vote on the same joke.
        view(R.id.like_button).performClick();
        AppHost.runUntil(() -> app.getString(R.string.JokesScreenVotedError).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCardsFavouriteTogglesWithAToastAnEventAndTheStorage() {
        open();
        // Events is registered on the fragment's own event bus, so it receives what the fragment
        // posts.
        Events events = new Events();
        ((JokeFragment) fragment()).getEventBus().register(events);
        topCard().findViewById(R.id.favorite).performClick();
        assertEquals(app.getString(R.string.JokesScreenFavoritesAdded), ShadowToast.getTextOfLatestToast());
        assertTrue(favourites().contains(FIRST));
        topCard().findViewById(R.id.favorite).performClick();
        assertEquals(app.getString(R.string.JokesScreenFavoritesRemoved), ShadowToast.getTextOfLatestToast());
        assertFalse(favourites().contains(FIRST));
        // One favourite click posts an added event and the other a removed event, in that order.
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof FavoritesAddedEvent && events.get(1) instanceof FavoritesRemovedEvent);
    }

    @Test
    public void reportAsksAndOnlyARegisteredUsersFirstReportGoesThrough() {
        open();
        report();
        // An anonymous report is answered with the sign-in toast.
        assertEquals(app.getString(R.string.JokesScreenReportedSignIn), ShadowToast.getTextOfLatestToast());

        // The eye button, tapped while anonymous, leads to the log-in screen that logIn expects.
        view(R.id.eye_button).performClick();
        logIn();
        report();
        assertEquals(app.getString(R.string.JokesScreenReportedSuccess), ShadowToast.getTextOfLatestToast());
        report();
        assertEquals(app.getString(R.string.JokesScreenReportedError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEyeAsksToLogInThenTogglesReadModeWhichSendsSeenIdsInBatches() {
        open();
        view(R.id.eye_button).performClick();
        logIn();

        // A Google-linked user reads unread jokes by default; the eye turns that off and on again.
        view(R.id.eye_button).performClick();
        // After log-in, read mode is on, so the first tap turns it off and shows all jokes. The
        // stack reloads to 7 items each time.
        assertEquals(app.getString(R.string.OnlineJokeAllShownMessage), ShadowToast.getTextOfLatestToast());
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() == 7);
        view(R.id.eye_button).performClick();
        assertEquals(app.getString(R.string.OnlineJokeUnreadShownMessage), ShadowToast.getTextOfLatestToast());
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() == 7);

        // Nine jokes and the two pages' banners, which add no seen id.
        List<String> swiped = new ArrayList<>();
        // 11 cards are 7 from the first page and 4 from the second: 9 jokes and 2 banners.
        for (int i = 0; i < 11; i++) {
            if (!banner(topCard())) {
                swiped.add(cardText(topCard()));
            }
            swipe();
        }
        assertEquals(9, swiped.size());
        // The stored list holds 9 ids, one per joke swiped, and none for the banners.
        assertEquals(9, seenIds().split(",").length);
        swiped.add(cardText(topCard()));
        swipe();
        // The tenth seen id sends the batch, and the stored list is empty afterwards.
        assertEquals("[]", seenIds());

        // The ten sent ids stay out of the unread jokes on the next load.
        view(R.id.eye_button).performClick();
        // With read mode off, the stack starts again at the first joke swiped.
        AppHost.runUntil(() -> stack().getChildCount() > 0 && cardText(topCard()).equals(swiped.get(0)));
        view(R.id.eye_button).performClick();
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() > 0);
        AppHost.run(100);
        // With read mode back on, none of the ten sent jokes may be on top.
        assertFalse(swiped.contains(cardText(topCard())));
    }

    @Test
    public void aFailedLoadOffersTheRetryDialogWithCategoriesAndReloadRetries() throws InterruptedException {
        stopServer();
        // With the server stopped, open does not wait for cards, since none will come.
        open(false);
        AppHost.runUntil(() -> dialog() != null);
        AlertDialog retry = dialog();
        // The retry dialog's neutral button is labelled with the categories entry, and the reload
        // button shows behind it.
        assertEquals(app.getString(R.string.SideMenuCateogryLabel),
                retry.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.reload_button).getVisibility());
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        JokeServer.start();
        // With the server running again, reload fills the stack with a first page.
        view(R.id.reload_button).performClick();
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() == 7);

        // A page that fails while jokes are shown waits with its dialog for the last card.
        stopServer();
        // Four swipes trigger the next page's load, which fails while the server is down.
        for (int i = 0; i < 4; i++) {
            swipe();
        }
        AppHost.runUntil(() -> view(R.id.reload_button).getVisibility() == View.VISIBLE);
        // The failure shows the reload button, but the dialog waits while cards remain.
        assertFalse(dialog().isShowing());
        for (int i = 4; i < 7; i++) {
            swipe();
        }
        // After all 7 cards are swiped, the dialog is showing. Its positive button retries and
        // loads the second page, giving 14 items.
        AlertDialog later = dialog();
        assertTrue(later.isShowing());
        JokeServer.start();
        later.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() == 14);
    }

    public static class Events extends ArrayList<Object> {
        @Subscribe
        public void onAdded(FavoritesAddedEvent event) {
            add(event);
        }

        @Subscribe
        public void onRemoved(FavoritesRemovedEvent event) {
            add(event);
        }
    }

    private void open() {
        open(true);
    }

    private void open(boolean waitForJokes) {
        Activity launcher = AppHost.launch(LauncherActivity.class);
        // The launcher starts the next screen itself. The wait lasts until an intent has been
        // recorded.
        AppHost.runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // The dashboard is built from that intent through a controller, not started by the
        // launcher, so tests can pause and resume it.
        dashboard = Robolectric.buildActivity(DashboardActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        if (waitForJokes) {
            AppHost.runUntil(() -> stack().getChildCount() > 0);
        }
    }

    /** Logs in with Google from the log-in screen the app just started, as a new user "alice". */
    private void logIn() {
        dashboard.pause();
        Activity login = AppHost.next(dashboard.get());
        assertEquals(LogInActivity.class, login.getClass());
        // The log-in screen shows the message for read mode asking for an account.
        assertTrue(AppHost.text(login).contains(app.getString(R.string.OnlineJokeUnreadShownErrorMessage)));
        login.findViewById(R.id.google_sign_in_button).performClick();
        // The Google sign-in activity is never run. Its result is sent back as RESULT_OK with an
        // account name and a display name.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", "alice@example.com").putExtra("displayName", "Alice"));
        // The username field only exists once the sign-in result has been handled.
        AppHost.runUntil(() -> login.findViewById(R.id.username_edit_text) != null);
        ((EditText) login.findViewById(R.id.username_edit_text)).setText("alice");
        RecyclerView flags = login.findViewById(R.id.flag_recycle_container).findViewById(R.id.recycle_view);
        // The first flag picks a language, and next finishes the log-in screen.
        flags.getChildAt(0).performClick();
        login.findViewById(R.id.next_button).performClick();
        AppHost.runUntil(login::isFinishing);
        // The dashboard resumes only after the log-in screen is finishing, as when returning from
        // it.
        dashboard.resume();
    }

    private void report() {
        topCard().findViewById(R.id.report).performClick();
        AlertDialog dialog = dialog();
        assertTrue(AppHost.text(dialog.getWindow().getDecorView()).contains(app.getString(R.string.JokesScreenReportedQuestion)));
        // The toasts are cleared first, so the wait below ends on the answer to this report and
        // not on an older toast.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** Drags the top card half the stack's width to the left, as a finger would. */
    private void swipe() {
        CardStackView stack = stack();
        // The finger goes down at 75% of the width and moves left in five steps of 10%, 10 ms
        // apart. It lifts at 25% of the width, a drag of half the width, over 60 ms.
        float x = stack.getWidth() * 0.75f;
        float y = stack.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x - i * stack.getWidth() / 10f, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - stack.getWidth() / 2f, y, 0));
        // 100 ms lets the card's swipe finish and the next card come to the top.
        AppHost.run(100);
    }

    /** The latest app dialog shown (not the progress dialog). */
    private static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search runs from the newest dialog backwards and takes the first AlertDialog. The
        // progress dialog is of another type and is skipped. Null means none has been shown.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static void stopServer() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The server stops when its holder thread is interrupted, and join waits until that
            // thread has ended.
            if ("jokeserver-holder".equals(thread.getName())) {
                thread.interrupt();
                thread.join();
            }
        }
    }

    private CardStackView stack() {
        return view(R.id.card_stack_view);
    }

    /** The card in front: the stack adds it last. */
    private View topCard() {
        return stack().getChildAt(stack().getChildCount() - 1);
    }

    private static String cardText(View card) {
        return ((TextView) card.findViewById(R.id.txt_item)).getText().toString();
    }

    /** A banner card: a loaded stand-in banner is all it shows. */
    private static boolean banner(View card) {
        // AppHost.text joins texts with " | ", so a card with nothing but one loaded banner reads
        // exactly "Ad | ".
        return AppHost.text(card).equals("Ad | ");
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked, so the caller's expected type must match the view with that id.
        return (T) dashboard.get().findViewById(id);
    }

    private androidx.fragment.app.Fragment fragment() {
        return dashboard.get().getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
    }

    private String favourites() {
        return app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE).getString("favorites", "");
    }

    private String seenIds() {
        // The seen ids are stored as a list in the db preferences, and "[]" means none are waiting
        // to be sent.
        return app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE).getString("ONLINE_JOKE_SEEN_ID", "");
    }
}
