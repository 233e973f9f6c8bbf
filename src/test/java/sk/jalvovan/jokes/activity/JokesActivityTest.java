/*
 * Tests the category pager and the random pager. Paging to the end loads the next page, reopening
 * a category resumes at the last joke read, and an empty category leads to a dialog that opens
 * settings. Prepending earlier jokes must keep the shown joke in place. readThirtyJokesOfCategory1
 * seeds the local database through the DAO obtained by injecting a fragment, and shownText reads
 * the page lined up with the pager's scroll.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.db.jokes.Joke;
import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.fragment.FavoriteFragment;

@RunWith(RobolectricTestRunner.class)
public class JokesActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
    }

    /** Opens a category as its grid tile does. */
    private JokesActivity open(String categoryId) {
        // Uses the starter's intent, so the screen receives the category id the same way the grid
        // passes it.
        return AppHost.launch(JokesActivity.class, JokesActivityStarter.getIntent(app, categoryId));
    }

    /** The text of the page the pager shows once its scroll is over (no frames are drawn here to move it on). */
    private static String shownText(ViewPager pager) {
        // 600 ms lets the scroll's time pass. computeScroll then applies the scroller's position,
        // and the page whose left edge equals scrollX is the one on screen.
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

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void nextPageLoadsAtTheEndAndAReopenContinuesAtTheLastJokeRead() {
        AppHost.startWithSkJokes();
        JokesActivity jokes = open("1");
        AppHost.runUntil(() -> jokes.getViewPager().getAdapter().getCount() > 0);
        // The first load holds 12 jokes.
        assertEquals(12, jokes.getViewPager().getAdapter().getCount());

        // Moves one page at a time through indexes 1 to 11. Reaching the last of the 12 is what
        // triggers the next load.
        for (int page = 1; page <= 11; page++) {
            jokes.getViewPager().setCurrentItem(page);
            AppHost.run(200);
        }
        AppHost.runUntil(() -> jokes.getViewPager().getAdapter().getCount() == 14); // the last 2 of category 1
        // Index 12 is the 13th joke, the first one from the second load.
        jokes.getViewPager().setCurrentItem(12);
        AppHost.run(200);
        assertTrue(shownText(jokes.getViewPager()).startsWith("Babka píše vnukovi e-mail"));
        jokes.finish();

        JokesActivity reopened = open("1");
        AppHost.runUntil(() -> reopened.getViewPager().getAdapter().getCount() > 0);
        AppHost.run(300);
        // The reopened pager sits on index 12, the joke last read, with all 14 jokes and none
        // repeated.
        assertEquals(12, reopened.getViewPager().getCurrentItem());
        assertTrue(shownText(reopened.getViewPager()).startsWith("Babka píše vnukovi e-mail"));
        assertEquals(14, reopened.getViewPager().getAdapter().getCount()); // each joke once
    }

    @Test
    public void categoryWithoutJokesShowsTheNoJokesDialogThatLeadsToSettings() {
        AppHost.startWithSkJokes();
        // Category 24 holds no jokes in this setup, so the pager stays empty and the dialog is
        // expected.
        JokesActivity jokes = open("24");
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.text(dialog.getWindow().getDecorView()).contains(app.getString(R.string.JokesScreenNoJokes)));
        assertEquals(0, jokes.getViewPager().getAdapter().getCount());
        // The positive button must open settings and finish the jokes screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(SettingsActivity.class.getName(),
                shadowOf(jokes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(jokes.isFinishing());
    }

    /** Every local joke moved to category 1 and, with copies, 30 of them read in both orders (1 to 30). */
    private void readThirtyJokesOfCategory1() {
        // The fragment serves only as an injection target to reach the JokeDaoHelper; it is never
        // attached.
        FavoriteFragment holder = new FavoriteFragment();
        ((MyApplication) app).getAppComponent().injectFavoriteFragment(holder);
        JokeDao dao = holder.getJokeDaoHelper().getDao();
        // subscribeOn(io) with blockingGet runs the query on an io thread and waits for its list
        // of up to 100 jokes from categories 0 to 4.
        List<Joke> jokes = dao.getNewJokes(Arrays.asList(0, 1, 2, 3, 4), 100).subscribeOn(Schedulers.io()).blockingGet();
        // Pads the list to 30 with copies. Copy k gets id 1000 + k and the text and language of
        // joke k, so 22 read jokes would get 8 copies with ids 1000 to 1007.
        for (int copy = 0; jokes.size() < 30; copy++) {
            jokes.add(new Joke(1000 + copy, "copy" + copy, "copy" + copy, jokes.get(copy).getLanguage(), 1, jokes.get(copy).getText(), 0, 0));
        }
        // Rewrites each of the 30 jokes into category 1, with i + 1 in both of the last two
        // constructor arguments, so the jokes are numbered 1 to 30.
        for (int i = 0; i < 30; i++) {
            Joke joke = jokes.get(i);
            dao.insertJoke(new Joke(joke.getId(), joke.getOldId(), joke.getShareId(), joke.getLanguage(), 1, joke.getText(), i + 1, i + 1))
                    .subscribeOn(Schedulers.io()).blockingGet();
        }
    }

    /** Back from the last joke read to the first page loaded: the 13 earlier ones go in front of the joke shown. */
    private static void assertPrependKeepsTheJokeShown(ViewPager pager) {
        // First 13 jokes with index 12 current, so the last one read is at the end.
        AppHost.runUntil(() -> pager.getAdapter().getCount() == 13);
        AppHost.run(300);
        assertEquals(12, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // After paging to 0, 13 earlier jokes are added in front, making 26. The current index
        // moves from 0 to 13, so the same joke stays on screen.
        AppHost.runUntil(() -> pager.getAdapter().getCount() == 26);
        assertEquals(13, pager.getCurrentItem());
    }

    @Test
    public void bothPagersKeepTheirJokeOnScreenWhenEarlierJokesArePrepended() {
        AppHost.startWithSkJokes();
        readThirtyJokesOfCategory1();
        assertPrependKeepsTheJokeShown(open("1").getViewPager());
        // The same check on the same seeded data for the random pager.
        assertPrependKeepsTheJokeShown(AppHost.launch(JokesRandomActivity.class).getViewPager());
    }
}
