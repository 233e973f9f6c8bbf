/*
 * Robolectric test of the leaderboard, reached from the side menu after logging in as alice. It
 * checks the row order and points, the tint on the user's own row, the help dialog, and opening
 * another user's profile from a row. setUp marks first-run setup as done so the dashboard stays
 * open.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void leaderboardListsTheTopUsersMarksTheUsersRowAndOpensAProfile() {
        DashboardActivity dash = AppHost.logIn("alice");
        ((NavigationView) dash.findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_rating, 0);
        Activity rating = AppHost.next(dash);
        RecyclerView list = rating.findViewById(R.id.recycle_view);
        // Rows load asynchronously, and the "last update" text appears once they are in.
        AppHost.runUntil(() -> AppHost.text(list).contains(app.getString(R.string.RatingScreenLastUpdate)));

        // the seed's users by points (likes - dislikes + 10 a joke), then the new user with none
        assertTrue(AppHost.text(list).startsWith("1 | 182 | zuzka | 2 | 141 | jano | 3 | 108 | petr_k | "
                + "4 | 90 | mike-88 | 5 | 82 | ania.w | 6 | 0 | alice | "));
        int tint = app.getResources().getColor(R.color.tint);
        // Child 5 is the sixth row, alice's, and it alone takes the tint. Child 1, jano's row,
        // keeps the lightSurface background.
        assertEquals(tint, ((ColorDrawable) list.getChildAt(5).findViewById(R.id.item).getBackground()).getColor());
        assertEquals(app.getResources().getColor(R.color.lightSurface),
                ((ColorDrawable) list.getChildAt(1).findViewById(R.id.item).getBackground()).getColor());

        rating.findViewById(R.id.question_mark_menu_button).performClick();
        // Gives the help dialog 100 ms to appear.
        AppHost.run(100);
        assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.RatingScreenQuestionDialogTitle)));

        list.getChildAt(1).findViewById(R.id.item).performClick();
        Activity profile = AppHost.next(rating);
        // The profile counts as loaded once it shows "jano | 11 |". The toolbar title then names
        // the user.
        AppHost.runUntil(() -> AppHost.text(profile).contains("jano | 11 |"));
        assertEquals("jano", ((TextView) profile.findViewById(R.id.text_toolbar)).getText().toString());
    }
}
