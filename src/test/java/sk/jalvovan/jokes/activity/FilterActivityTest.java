/*
 * Tests the category filter opened from the dashboard: which chips start checked, the select-all
 * toggle, and that done saves the chosen category ids so the reloaded feed shows only jokes of
 * those categories. setUp enables Slovak jokes and marks migration and first setup done. It then
 * launches the launcher and builds the dashboard from the intent the launcher starts, keeping the
 * dashboard's controller so the test can pause and resume it around the filter screen. Chips are
 * found by their label and counted as checked by their text colour.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.ui.filter.FilterItemView;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept, not just the activity, because the tests drive pause and resume
     * through it.
     */
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void setUp() {
        AppHost.server();
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("sk_jokes", true).putBoolean("joke_migration_done", true).commit();
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
        Activity launcher = AppHost.launch(LauncherActivity.class);
        // peek does not consume the intent, so getNextStartedActivity on the next line still
        // returns it.
        AppHost.runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        dashboard = Robolectric.buildActivity(DashboardActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        // Waits until the card stack has views, so the feed has loaded before a test starts.
        AppHost.runUntil(() -> stack().getChildCount() > 0);
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void doneSavesTheChosenCategoriesAndTheFeedReloadsWithOnlyThem() {
        Activity filter = openFilter();
        // All 31 categories start checked. One select-all click then unchecks all 31.
        assertEquals(31, checked(filter, true));
        filter.findViewById(R.id.select_all_button).performClick();
        assertEquals(31, checked(filter, false));
        // With all chips off, checking these two leaves exactly them, which are saved as
        // "[10,31]".
        chip(filter, "Computers").performClick();
        chip(filter, "Murphy's laws").performClick();

        filter.findViewById(R.id.done_button).performClick();

        assertTrue(filter.isFinishing());
        assertEquals("[10,31]", savedCategories());
        // Resuming the dashboard, as happens when the filter screen closes, is what the feed
        // reload is waited for after.
        dashboard.resume();
        // The two jokes of those categories, with the banner after the first.
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() == 3);
        // An extra run so the cards are bound before their text is read.
        AppHost.run(100);
        String cards = AppHost.text(stack());
        // Passing cards as the message shows the feed's text if the check fails.
        assertTrue(cards, cards.contains("Keď konečne nájdeš kľúče") && cards.contains("Počítač mi hlási"));
    }

    @Test
    public void selectAllTurnsAllOffThenOnAndACategoryLeftOutStaysOutOfTheFeed() {
        Activity filter = openFilter();
        // Two clicks: all off, then all on again.
        filter.findViewById(R.id.select_all_button).performClick();
        filter.findViewById(R.id.select_all_button).performClick();
        assertEquals(31, checked(filter, true));
        chip(filter, "Murphy's laws").performClick();
        // One chip off leaves 1 unchecked, so 30 ids are saved, counted by splitting the stored
        // list on commas.
        assertEquals(1, checked(filter, false));

        filter.findViewById(R.id.done_button).performClick();

        assertEquals(30, savedCategories().split(",").length);
        dashboard.resume();
        // The feed without the left-out category is expected to hold 7 items.
        AppHost.runUntil(() -> stack().getAdapter().getItemCount() == 7);
        AppHost.run(100);
        // The top card is the stack view's last child.
        String top = AppHost.text(stack().getChildAt(stack().getChildCount() - 1));
        assertTrue(top, top.contains("Počítač mi hlási"));
    }

    private Activity openFilter() {
        dashboard.get().findViewById(R.id.filter_button).performClick();
        // Paused by hand, as the framework would when another screen covers it, so the later
        // resume() models the return.
        dashboard.pause();
        Activity filter = AppHost.next(dashboard.get());
        assertEquals(FilterActivity.class, filter.getClass());
        return filter;
    }

    private RecyclerView stack() {
        return dashboard.get().findViewById(R.id.card_stack_view);
    }

    /**
     * Returns the first chip whose label matches exactly. A missing name fails the test with an
     * AssertionError.
     */
    private static TextView chip(Activity filter, String name) {
        ViewGroup chips = filter.findViewById(R.id.expandedFilter);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(name)) {
                return (TextView) chips.getChildAt(i);
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** The categories shown checked (in the checked text colour) or not. */
    private int checked(Activity filter, boolean checked) {
        ViewGroup chips = filter.findViewById(R.id.expandedFilter);
        int count = 0;
        for (int i = 0; i < chips.getChildCount(); i++) {
            FilterItemView chip = (FilterItemView) chips.getChildAt(i);
            if ((chip.getCurrentTextColor() == app.getResources().getColor(R.color.tint)) == checked) {
                count++;
            }
        }
        return count;
    }

    /**
     * null if the filter never saved categories.
     */
    private String savedCategories() {
        return app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE).getString("SUPPORTED_CATEGORIES", null);
    }
}
