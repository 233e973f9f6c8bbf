/*
 * Drives the add-joke screen through four paths: a logged-in user's post that ends on the bonus
 * screen and then shows in their own list, refusal of empty fields, text shared from another app,
 * and a blocked user offered mail contact. Each test starts with the first-setup flag and English
 * jokes set in preferences and with the server AppHost provides. fill picks spinner items and
 * text, and assertNotFilled checks the error dialog.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import jokeserver.JokeServer;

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
public class AddJokeActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private JokeServer server;

    @Before
    public void setUp() {
        // The server is kept so a test can change its state, as blockedUserGetsTheContactDialog
        // does with blockUser.
        server = AppHost.server();
        // Both preferences are committed before any screen is launched in a test.
        app.getSharedPreferences("sk.jalvovan.jokes.userdata", Context.MODE_PRIVATE).edit()
                .putBoolean("user_first_setup", true).commit();
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("en_jokes", true).commit();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void plusButtonPostsTheJokeWhichIsListedAsTheUsersAfterTheBonusScreen() {
        DashboardActivity dash = AppHost.logIn("alice");
        dash.findViewById(R.id.plus_button).performClick();
        Activity add = AppHost.next(dash);
        fill(add, "Sport", "English", "A runner\n\n\nwalks.");
        add.findViewById(R.id.next_button).performClick();
        // Waits until the add screen's text contains the bonus title, which appears only after the
        // post.
        AppHost.runUntil(() -> AppHost.text(add).contains(app.getString(R.string.AddJokesScreenTitleBonus)));
        // the reward banner: a click on the ad claims the reward and closes the screen
        ((ViewGroup) add.findViewById(R.id.ad_container)).getChildAt(0).performClick();
        AppHost.runUntil(add::isFinishing);

        AppHost.forgetStarted();
        ((NavigationView) dash.findViewById(R.id.side_menu)).getMenu().performIdentifierAction(R.id.nav_my_jokes, 0);
        Activity mine = AppHost.next(dash);
        // A listed card reads category, then author, then text, each followed by " | ".
        AppHost.runUntil(() -> AppHost.text(mine).contains("Sport | alice | A runner\n\nwalks. |"));
        // The author's entry with a count of 1 for this single post.
        AppHost.runUntil(() -> AppHost.text(mine).contains("alice | 1 |"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Launched directly, with no login, since this test ends before anything is posted.
        Activity add = AppHost.launch(AddJokeActivity.class);
        // First click with nothing chosen or typed.
        add.findViewById(R.id.next_button).performClick();
        assertNotFilled();
        // Dismissed so that the dialog checked after the second click is a new one.
        ShadowDialog.getLatestDialog().dismiss();
        // Both spinners set but the text empty must still be refused.
        fill(add, "Sport", "English", "");
        add.findViewById(R.id.next_button).performClick();
        assertNotFilled();
    }

    @Test
    public void sharedTextIsPrefilledAndAnUnverifiedUserIsSentToLogIn() {
        // ACTION_SEND with text/plain is how another app shares text. EXTRA_TEXT is expected to
        // prefill the joke field.
        Activity add = AppHost.launch(AddJokeActivity.class, new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A shared joke"));
        assertEquals("A shared joke", ((EditText) add.findViewById(R.id.joke_edit_text)).getText().toString());
        // null keeps the shared text in place.
        fill(add, "Sport", "English", null);
        add.findViewById(R.id.next_button).performClick();

        // No logIn was done in this test, so the post is expected to lead to LogInActivity showing
        // the auth error.
        Activity login = AppHost.next(add);
        assertEquals(LogInActivity.class, login.getClass());
        assertTrue(AppHost.text(login).contains(app.getString(R.string.AddJokeScreenAuthError)));
    }

    @Test
    public void blockedUserGetsTheContactDialog() {
        DashboardActivity dash = AppHost.logIn("alice");
        // Blocked after login, so the block is only met when the joke is posted.
        server.blockUser("alice");
        // Registers a mail app for the company mailto intent, so a handler resolves for it.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + app.getString(R.string.company_email)));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        mailApp.activityInfo.name = "mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        dash.findViewById(R.id.plus_button).performClick();
        Activity add = AppHost.next(dash);
        fill(add, "Sport", "English", "A joke");
        add.findViewById(R.id.next_button).performClick();

        // Waits for an AlertDialog whose text contains the blocked-user message.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && AppHost.text(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.AddJokesScreenUserBlockedDialog)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button is expected to start the mail intent to the company address, with
        // the blocked-user subject.
        Intent sent = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals(mail.getData(), sent.getData());
        assertEquals(app.getString(R.string.AddJokesScreenUserBlockedEmailSubject), sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Expects the latest dialog to be showing with the not-filled error after a short run.
     */
    private void assertNotFilled() {
        AppHost.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.text(dialog.getWindow().getDecorView()).contains(app.getString(R.string.GeneralDataNotFilledError)));
    }

    /** Chooses the spinners' items by their names and types the text (null: keeps it). */
    private static void fill(Activity add, String category, String language, String text) {
        // Each spinner is the first child of the view with the given id. Every item whose text
        // equals the wanted name is selected, so if names repeat the last match wins, and if none
        // matches the selection stays as it was.
        for (int id : new int[] {R.id.category_spinner, R.id.language_spinner}) {
            Spinner spinner = (Spinner) ((ViewGroup) add.findViewById(id)).getChildAt(0);
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).equals(id == R.id.category_spinner ? category : language)) {
                    spinner.setSelection(i);
                }
            }
        }
        if (text != null) {
            ((EditText) add.findViewById(R.id.joke_edit_text)).setText(text);
        }
        // Spinner selection callbacks are posted to the looper, so this run lets them reach the
        // screen before the next click.
        AppHost.run(100);
    }
}
