/*
 * Tests the random-joke screen reached from the categories grid. It covers a page of all local
 * jokes in random order, each joke given its read position as it is shown, resuming after a
 * reopen, no duplicate when a read mark is written after the next page load, and the fab toolbar's
 * favourite, share and close actions. openRandomTile drives the drawer and grid, shownText reads
 * the page lined up with the pager's scroll, and stored looks the shown joke up by the id the
 * screen reports.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.data.Favourite;
import sk.jalvovan.jokes.db.jokes.Joke;

@RunWith(RobolectricTestRunner.class)
public class JokesRandomActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
    }

    /** Drawer "categories", then the first tile of the grid. */
    private static JokesRandomActivity openRandomTile(DashboardActivity dashboard) {
        ((NavigationView) dashboard.findViewById(R.id.side_menu)).getMenu()
                .performIdentifierAction(R.id.nav_categories, 0);
        // Gives the categories grid time to lay out. findViewHolderForAdapterPosition returns null
        // for a position with no laid-out view.
        AppHost.run(600);
        RecyclerView grid = dashboard.findViewById(R.id.recycle_view);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        JokesRandomActivity random = (JokesRandomActivity) AppHost.next(dashboard);
        // Returns only once the first page of jokes is in the adapter.
        AppHost.runUntil(() -> random.getViewPager().getAdapter().getCount() > 0);
        return random;
    }

    /** The text of the page the pager shows once its scroll is over (no frames are drawn here to move it on). */
    private static String shownText(ViewPager pager) {
        AppHost.run(600);
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.txt_item)).getText().toString();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static Joke stored(JokesRandomActivity random, String id) {
        // The screen reports the id as a string. blockingGet waits for the stored joke.
        return random.getJokeDaoHelper().getJokeSingle(Integer.parseInt(id)).blockingGet();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void randomTileOpensAPageOfAllLocalJokesInRandomOrderAndMarksEachRead() {
        JokesRandomActivity random = openRandomTile(AppHost.startWithSkJokes());
        // The screen's visible text begins with its title.
        assertTrue(AppHost.text(random).startsWith("Random joke | "));
        assertEquals(12, random.getViewPager().getAdapter().getCount());

        List<Integer> ids = new ArrayList<>();
        Set<Integer> categories = new HashSet<>();
        // Visits each of the 12 pages in turn. The shown text must match the stored joke, whose
        // random position is its page index plus 1, so positions run 1 to 12 in reading order.
        for (int page = 0; page < 12; page++) {
            random.getViewPager().setCurrentItem(page);
            String text = shownText(random.getViewPager());
            Joke joke = stored(random, random.getJokeId());
            assertEquals(text, joke.getNote());
            assertEquals(page + 1, joke.getRandomPosition());
            ids.add(joke.getId());
            categories.add(joke.getCategory());
        }
        // 12 distinct ids, more than one category, and an order that differs from ascending id.
        assertEquals(12, new HashSet<>(ids).size());
        assertTrue(categories.size() > 1);
        List<Integer> sorted = new ArrayList<>(ids);
        sorted.sort(null);
        assertNotEquals(sorted, ids);
    }

    @Test
    public void lastPageShowsEachJokeOnceWhenItsReadMarkIsWrittenAfterTheNextLoad() throws InterruptedException {
        JokesRandomActivity random = openRandomTile(AppHost.startWithSkJokes());
        List<String> ids = new ArrayList<>();
        for (int page = 0; page < 21; page++) { // sk.db holds 22 jokes
            random.getViewPager().setCurrentItem(page);
            AppHost.run(300);
            ids.add(random.getJokeId());
        }
        TestScheduler heldUpdates = new TestScheduler(); // the read mark waits until the last-page load has run
        // Work scheduled on Schedulers.newThread() goes to the TestScheduler and waits there until
        // triggerActions. The handler is reset in finally so later tests use real threads again.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> heldUpdates);
        try {
            random.getViewPager().setCurrentItem(21);
            AppHost.run(600);
        } finally {
            RxJavaPlugins.setNewThreadSchedulerHandler(null);
        }
        ids.add(random.getJokeId());
        // triggerActions runs the queued work on the calling thread, so a separate thread is
        // started and joined to keep that write off the test thread.
        Thread writer = new Thread(heldUpdates::triggerActions);
        writer.start();
        writer.join();
        // Index 22 is past the last page. ViewPager clamps it to 21, and the count staying at 22
        // shows the late write added no duplicate page.
        random.getViewPager().setCurrentItem(22);
        AppHost.run(300);

        assertEquals(22, random.getViewPager().getAdapter().getCount());
        assertEquals(21, random.getViewPager().getCurrentItem());
        // Every joke, the late-marked one included, holds its page index plus 1 as its position.
        for (int page = 0; page < 22; page++) {
            assertEquals(page + 1, stored(random, ids.get(page)).getRandomPosition());
        }
    }

    @Test
    public void reopenContinuesAtTheLastJokeReadWithOnePageAfterIt() {
        DashboardActivity dashboard = AppHost.startWithSkJokes();
        JokesRandomActivity random = openRandomTile(dashboard);
        random.getViewPager().setCurrentItem(1);
        String second = shownText(random.getViewPager());
        random.finish();

        JokesRandomActivity reopened = openRandomTile(dashboard);
        AppHost.run(300);
        // The reopened pager shows the second joke read, again at index 1.
        assertEquals(second, shownText(reopened.getViewPager()));
        assertEquals(1, reopened.getViewPager().getCurrentItem());
        // The two jokes already read, followed by a fresh page of 12.
        assertEquals(2 + 12, reopened.getViewPager().getAdapter().getCount());
    }

    @Test
    public void fabOnTheFirstRandomJokeFavouritesAndSharesThatJokeAndCloses() {
        JokesRandomActivity random = openRandomTile(AppHost.startWithSkJokes());
        String shown = shownText(random.getViewPager());
        ResolveInfo chooser = new ResolveInfo(); // the device's share chooser
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        // Registering a handler lets the ACTION_CHOOSER intent resolve when the share starts.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);

        // The fab opens the toolbar whose icons are clicked next.
        random.fab.performClick();
        random.findViewById(R.id.ic_favorite).performClick();
        AppHost.run(100); // the icons take one click per frame
        List<Favourite> favourites = random.getLocalDb().getFavourites();
        assertEquals(1, favourites.size());
        // The single favourite must point at the joke that was on screen.
        assertEquals(shown, stored(random, favourites.get(0).getJokeId()).getNote());

        random.fab.performClick();
        random.findViewById(R.id.ic_share).performClick();
        Intent started = shadowOf(random).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, and its text is the share template
        // filled with the shown joke.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(String.format(app.getString(R.string.JokesScreenShareText), shown),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing also hides the toolbar.
        assertTrue(random.getFabToolbar().isHidden());

        // The same short run as after the favourite click, so the close icon takes its click.
        AppHost.run(100);
        random.fab.performClick();
        random.findViewById(R.id.ic_close).performClick();
        assertTrue(random.getFabToolbar().isHidden());
        AppHost.run(100); // lets the icons take clicks again (their one-click-per-frame guard is shared)
    }
}
