/*
 * Tests the profile screen for another user, run under Robolectric with AppHost driving the app
 * against its server. Before each test, setUp writes two flags into the userdata and settings
 * preferences. Each test opens the profile through open and waits for the first page with loaded.
 * It then checks the header figures, paging and reload, the actions on the first joke row, and the
 * end card. The jokes helper counts only adapter items of view type 1, so ad and footer rows never
 * change the expected 6 and 11.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
        // commit() writes synchronously, so both flags are stored before the first launch reads
        // the preferences.
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("sk_jokes", true).commit();
    }

    @After
    public void closeScreens() {
        // As an @After method this runs after every test, failed ones too.
        AppHost.closeScreens();
    }

    @Test
    public void profileShowsTheServersFiguresAndPagesTheUsersJokes() {
        Activity profile = open("jano");
        // The header text only reaches this form once the server's figures have arrived, so the
        // wait keys on the name followed by the joke count.
        AppHost.runUntil(() -> AppHost.text(profile).contains("jano | 11 | "));
        // AppHost.text joins the texts it finds with " | ": 11 jokes, position 2., rating 64% and
        // 141 points, each followed by its label.
        assertTrue(AppHost.text(profile).contains("jano | 11 | Jokes | 2. | Position | 64% | Rating | 141 | Points"));
        RecyclerView list = profile.findViewById(R.id.recycle_view);
        // The first page holds 6 jokes.
        loaded(list);
        // Scrolling far past the end asks for the next page, which adds the remaining 5 (6 + 5 =
        // 11, the joke count in the header).
        list.scrollBy(0, 100000);
        AppHost.runUntil(() -> jokes(list) == 11);
        // A second scroll past the end must not add rows: the clock runs a full second and the
        // count stays at 11.
        list.scrollBy(0, 100000);
        AppHost.run(1000);
        assertEquals(11, jokes(list));

        // a second tap while the first reload is still loading: the page is listed once
        profile.findViewById(R.id.reload_button).performClick();
        // Two reload taps in a row must leave the first page listed once, so 6 rows follow and not
        // 12.
        profile.findViewById(R.id.reload_button).performClick();
        loaded(list);
        AppHost.run(1000);
        assertEquals(6, jokes(list));
    }

    @Test
    public void aJokeInTheListIsVotedOnceReportedOnceFavouredAndShared() {
        // Votes, reports and favourites below are made as this logged-in user.
        AppHost.logIn("alice");
        Activity profile = open("jano");
        RecyclerView list = profile.findViewById(R.id.recycle_view);
        loaded(list);
        // The joke's text and like count are read before any tap, so later checks can compare
        // against them.
        String text = ((TextView) list.getChildAt(0).findViewById(R.id.txt_item)).getText().toString();
        String likes = ((TextView) list.getChildAt(0).findViewById(R.id.likes_number)).getText().toString();

        // The first vote is accepted. A second vote on the same joke gets the error toast, because
        // tap waits for exactly the given message.
        tap(list, R.id.likes_layout, R.string.JokesScreenVotedSuccess);
        tap(list, R.id.likes_layout, R.string.JokesScreenVotedError);
        // Reporting twice follows the same pattern: the positive button of the confirmation dialog
        // sends the report, the first gets the success toast and the second the error toast.
        for (int answer : new int[] {R.string.JokesScreenReportedSuccess, R.string.JokesScreenReportedError}) {
            list.getChildAt(0).findViewById(R.id.report).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.runUntil(() -> app.getString(answer).equals(ShadowToast.getTextOfLatestToast()));
        }
        tap(list, R.id.ic_favorite, R.string.JokesScreenFavoritesAdded);
        // The favourites are stored in the db preferences under "favorites", and the stored value
        // holds the joke's text.
        assertTrue(app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE)
                .getString("favorites", "").contains(text));
        tap(list, R.id.ic_favorite, R.string.JokesScreenFavoritesRemoved);
        // Sharing starts an ACTION_SEND intent whose text begins with the joke.
        list.getChildAt(0).findViewById(R.id.ic_share).performClick();
        Intent share = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));

        // After a reload the row shows one more like than before, so the vote reached the server
        // and not only the row's view.
        profile.findViewById(R.id.reload_button).performClick();
        loaded(list);
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1),
                ((TextView) list.getChildAt(0).findViewById(R.id.likes_number)).getText().toString());
    }

    @Test
    public void myJokesFromTheDrawerIsTitledMyJokes() {
        // The drawer's my-jokes item on the dashboard opens the next screen, whose toolbar must
        // read the my-jokes label.
        DashboardActivity dash = AppHost.logIn("alice");
        ((NavigationView) dash.findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_my_jokes, 0);
        Activity mine = AppHost.next(dash);
        assertEquals(app.getString(R.string.SideMenuMyJokeLabel),
                ((TextView) mine.findViewById(R.id.text_toolbar)).getText().toString());
    }

    /**
     * The adapter is cast to a raw ViewHolder type so createViewHolder and bindViewHolder can be
     * called with a plain holder.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void theEndCardsAddJokeButtonOpensAddingAJokeForALoggedInUser() {
        AppHost.logIn("alice");
        Activity profile = open("jano");
        RecyclerView list = profile.findViewById(R.id.recycle_view);
        loaded(list);
        // the list's no-more-items card (view type 4), created and bound as the list does it
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The end card may not be on screen, so a holder of view type 4 is built and bound at
        // position 0 directly.
        RecyclerView.ViewHolder card = adapter.createViewHolder(list, 4);
        adapter.bindViewHolder(card, 0);
        card.itemView.findViewById(R.id.add_joke_button).performClick();
        // With a user logged in, the add-joke button leads to AddJokeActivity.
        assertEquals(AddJokeActivity.class, AppHost.next(profile).getClass());
    }

    private Activity open(String userName) {
        // Started activities are forgotten first, so an AppHost.next call later in the test refers
        // to what this profile starts.
        AppHost.forgetStarted();
        // ScreenType.OTHER with a user name builds the intent for that user's profile.
        return AppHost.launch(UserProfileActivity.class,
                UserProfileActivityStarter.getIntent(app, UserProfileActivity.ScreenType.OTHER, userName));
    }

    private void tap(RecyclerView list, int viewId, int toast) {
        list.getChildAt(0).findViewById(viewId).performClick();
        // The wait ends only when the latest toast equals the given string, so an earlier toast
        // with other text can't satisfy it.
        AppHost.runUntil(() -> app.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the first page and its layout. */
    private static void loaded(RecyclerView list) {
        // Waiting for 6 joke items only proves the adapter has them. The extra 100 ms lets the
        // list lay out rows, which getChildAt(0) needs.
        AppHost.runUntil(() -> jokes(list) == 6);
        AppHost.run(100);
    }

    /** The jokes listed (the list also holds ads and footers). */
    private static int jokes(RecyclerView list) {
        int jokes = 0;
        // Every adapter position is checked. For example, items of types 1, 3, 1, 4 count as 2
        // jokes.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            jokes += list.getAdapter().getItemViewType(i) == 1 ? 1 : 0;
        }
        return jokes;
    }
}
