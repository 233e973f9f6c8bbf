/*
 * Tests the category grid from the dashboard drawer and the jokes screen it opens. title scrolls
 * the grid to a position and reads its tile. shownText settles the ViewPager and reads the page in
 * view. stored loads the current joke's database row. The test finds the Blondes tile, opens it,
 * then checks the first two pages' texts and the category data saved for each.
 */
package sk.jalvovan.jokes.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.DashboardActivity;
import sk.jalvovan.jokes.activity.JokesActivity;
import sk.jalvovan.jokes.db.jokes.Joke;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
    }
    private static String title(RecyclerView grid, int position) {
        // The grid only creates holders for positions near the view, so it is scrolled there and
        // laid out before the holder is looked up.
        grid.scrollToPosition(position);
        AppHost.run(100);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title))
                .getText().toString();
    }

    /** The text of the page the pager shows once its scroll is over (no frames are drawn here to move it on). */
    private static String shownText(ViewPager pager) {
        AppHost.run(600);
        // No frames are drawn, so computeScroll is called by hand to finish the pager's scroll
        // animation.
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one in view.
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.txt_item)).getText().toString();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static Joke stored(JokesActivity jokes) {
        AppHost.run(200);
        // The row is looked up by the id of the joke the screen shows, and read synchronously.
        return jokes.getJokeDaoHelper().getJokeSingle(Integer.parseInt(jokes.getJokeId())).blockingGet();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void categoryGridOpensACategoryAsABookOfItsJokesDecryptedInOrderAndMarksThemRead() {
        DashboardActivity dashboard = AppHost.startWithSkJokes();
        ((NavigationView) dashboard.findViewById(R.id.side_menu)).getMenu()
                .performIdentifierAction(R.id.nav_categories, 0);
        AppHost.run(600);

        RecyclerView grid = dashboard.findViewById(R.id.recycle_view);
        // 28 items: the random-joke tile, the 24 categories and 3 padding items.
        assertEquals(1 + 24 + 3, grid.getAdapter().getItemCount()); // random tile, categories.json, padding
        assertEquals("Random joke", title(grid, 0));
        int blondes = 1;
        // The Blondes tile is found by scanning from position 1, so the test does not depend on
        // the order of categories.
        while (!title(grid, blondes).equals("Blondes")) {
            blondes++;
        }
        grid.findViewHolderForAdapterPosition(blondes).itemView.findViewById(R.id.item).performClick();
        JokesActivity jokes = (JokesActivity) AppHost.next(dashboard);
        AppHost.runUntil(() -> jokes.getViewPager().getAdapter().getCount() > 0);

        assertTrue(AppHost.text(jokes).startsWith("Blondes | "));
        // Category 1 has 14 jokes, but the pager holds a page of 12.
        assertEquals(12, jokes.getViewPager().getAdapter().getCount()); // a page of category 1's 14
        assertTrue(shownText(jokes.getViewPager()).startsWith("Stretnú sa dva mobily."));
        Joke first = stored(jokes);
        // The row's note equals the text on screen, and the row records category 1 and position 1
        // within it.
        assertEquals(shownText(jokes.getViewPager()), first.getNote());
        assertEquals(1, first.getCategory());
        assertEquals(1, first.getCategoryPosition());

        // Moving to the second page makes its joke the current one: position 2 in the category.
        jokes.getViewPager().setCurrentItem(1);
        Joke second = stored(jokes);
        assertTrue(shownText(jokes.getViewPager()).startsWith("- Prečo slimák nikdy nemešká?"));
        assertEquals(shownText(jokes.getViewPager()), second.getNote());
        assertEquals(2, second.getCategoryPosition());
    }
}
