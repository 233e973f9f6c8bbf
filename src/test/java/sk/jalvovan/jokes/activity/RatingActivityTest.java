package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void leaderboardListsTheTopUsersMarksTheUsersRowAndOpensAProfile() {
        DashboardActivity dash = logIn("alice");
        ((NavigationView) dash.findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_rating, 0);
        Activity rating = AppHost.next(dash);
        RecyclerView list = rating.findViewById(R.id.recycle_view);
        AppHost.runUntil(() -> AppHost.text(list).contains(app.getString(R.string.RatingScreenLastUpdate)));

        // the seed's users by points (likes - dislikes + 10 a joke), then the new user with none
        assertTrue(AppHost.text(list).startsWith("1 | 182 | zuzka | 2 | 141 | jano | 3 | 108 | petr_k | "
                + "4 | 90 | mike-88 | 5 | 82 | ania.w | 6 | 0 | alice | "));
        int tint = app.getResources().getColor(R.color.tint);
        assertEquals(tint, ((ColorDrawable) list.getChildAt(5).findViewById(R.id.item).getBackground()).getColor());
        assertNotEquals(tint, ((ColorDrawable) list.getChildAt(1).findViewById(R.id.item).getBackground()).getColor());

        rating.findViewById(R.id.question_mark_menu_button).performClick();
        AppHost.run(100);
        assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.RatingScreenQuestionDialogTitle)));

        list.getChildAt(1).findViewById(R.id.item).performClick();
        Activity profile = AppHost.next(rating);
        AppHost.runUntil(() -> AppHost.text(profile).contains("jano | 11 |"));
    }

    /** Starts the app up to the dashboard, logs in with Google from the drawer and registers the name. */
    private static DashboardActivity logIn(String name) {
        LauncherActivity launcher = AppHost.launch(LauncherActivity.class);
        AppHost.runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        ActivityController<DashboardActivity> dash = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        ((NavigationView) dash.get().findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_log_in, 0);
        LogInActivity login = (LogInActivity) AppHost.next(dash.get());
        login.findViewById(R.id.google_sign_in_button).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", name + "@example.com"));
        AppHost.run(300);
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(name);
        ((RecyclerView) login.findViewById(R.id.flag_recycle_container).findViewById(R.id.recycle_view))
                .getChildAt(0).performClick();
        login.findViewById(R.id.next_button).performClick();
        AppHost.runUntil(login::isFinishing);
        AppHost.forgetStarted();
        return dash.pause().resume().get();
    }
}
