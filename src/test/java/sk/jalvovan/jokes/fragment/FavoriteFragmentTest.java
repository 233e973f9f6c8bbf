/*
 * Tests the favourites list reached from the dashboard drawer. Favourites are stored as a JSON
 * list under "favorites" in the db preferences. An entry with only an id points at a local joke.
 * An entry with its own text is an online joke. The tests check the list's order and contents,
 * opening a row, and removing with the heart. They also check that favouriting from a separate
 * jokes screen updates the open list.
 */
package sk.jalvovan.jokes.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.DashboardActivity;
import sk.jalvovan.jokes.activity.JokeActivity;
import sk.jalvovan.jokes.activity.JokesActivity;
import sk.jalvovan.jokes.activity.JokesActivityStarter;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {
    private static final String FIRST_OF_CATEGORY_1 = "Stretnú sa dva mobily.";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
    }
    private static RecyclerView openFavourites(DashboardActivity dashboard) {
        ((NavigationView) dashboard.findViewById(R.id.side_menu)).getMenu()
                .performIdentifierAction(R.id.nav_favorites, 0);
        // 800 ms lets the fragment load and lay out its rows before the list is returned.
        AppHost.run(800);
        return dashboard.findViewById(R.id.recycle_view);
    }

    private static View row(RecyclerView list, int position) {
        // Only laid-out positions have a holder, so this works only for rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /** The favourite button of the FAB toolbar, on the joke a screen shows. */
    private static void clickFavourite(JokesActivity jokes) {
        AppHost.run(100);
        // The favourite button sits in the toolbar that the FAB opens, so the FAB is clicked
        // first.
        jokes.fab.performClick();
        jokes.findViewById(R.id.ic_favorite).performClick();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void listShowsLocalAndOnlineFavouritesOpensOneInJokeActivityAndItsHeartRemovesIt() {
        // The entries are written after the dashboard starts, and the list reads them when it
        // opens.
        DashboardActivity dashboard = AppHost.startWithSkJokes();
        // A live-feed favourite (stored with its text) and then the local joke 1 (stored by id).
        app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE).edit().putString("favorites",
                "[{\"jokeID\":\"77\",\"jokeText\":\"Svokra prišla na víkend.\"},{\"jokeID\":\"1\"}]").commit();

        RecyclerView list = openFavourites(dashboard);
        // The later entry, joke 1, comes first: newest first, with its text decrypted from the
        // database.
        assertTrue(title(list, 0).startsWith(FIRST_OF_CATEGORY_1)); // newest first, decrypted from the database
        assertEquals("Svokra prišla na víkend.", title(list, 1));

        // Tapping a row opens JokeActivity with that joke, and it is finished to return to the
        // list.
        row(list, 0).findViewById(R.id.item).performClick();
        JokeActivity joke = (JokeActivity) AppHost.next(dashboard);
        assertTrue(AppHost.text(joke).contains(FIRST_OF_CATEGORY_1));
        joke.finish();

        // The heart on the online entry removes it. After 800 ms the local joke remains and the
        // online text is gone.
        row(list, 1).findViewById(R.id.ic_favorite).performClick();
        AppHost.run(800);
        String shown = AppHost.text(dashboard);
        assertTrue(shown.contains(FIRST_OF_CATEGORY_1));
        assertFalse(shown.contains("Svokra"));
    }

    @Test
    public void emptyListShowsNoResultRowAndAJokeScreenFavouriteAddedThenRemovedReloadsIt() {
        DashboardActivity dashboard = AppHost.startWithSkJokes();
        String noResult = app.getString(R.string.LayoutNoResult);
        openFavourites(dashboard);
        // An empty list shows the no-result row.
        assertTrue(AppHost.text(dashboard).contains(noResult));

        // The jokes screen for category 1 runs on top of the dashboard, which stays open with its
        // list.
        JokesActivity jokes = AppHost.launch(JokesActivity.class, JokesActivityStarter.getIntent(app, "1"));
        AppHost.runUntil(() -> jokes.getViewPager().getAdapter().getCount() > 0);
        clickFavourite(jokes);
        assertEquals(app.getString(R.string.JokesScreenFavoritesAdded), ShadowToast.getTextOfLatestToast());
        // The dashboard list updates on its own after the favourite is added: it shows the joke
        // and the no-result row is gone.
        AppHost.run(800);
        assertTrue(AppHost.text(dashboard).contains(FIRST_OF_CATEGORY_1));
        assertFalse(AppHost.text(dashboard).contains(noResult));

        clickFavourite(jokes);
        assertEquals(app.getString(R.string.JokesScreenFavoritesRemoved), ShadowToast.getTextOfLatestToast());
        AppHost.run(800);
        // Removing it again empties the list, and the no-result row is back.
        assertTrue(AppHost.text(dashboard).contains(noResult));
    }
}
