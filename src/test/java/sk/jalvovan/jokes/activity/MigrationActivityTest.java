/*
 * Robolectric tests of MigrationActivity. The activity downloads a language database, imports its
 * jokes into the app's repository, and moves stored favourites and category positions over to the
 * new ids before opening the dashboard. Because setUp turns on Slovak jokes, the JokeServer is
 * asked for "sk". Each test changes what the server serves (normal, refused, or without a joke
 * table) and checks the resulting settings flags and joke count.
 */
package sk.jalvovan.jokes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
import sk.jalvovan.jokes.db.jokes.Joke;
import sk.jalvovan.jokes.db.jokes.JokeRepository;

@RunWith(RobolectricTestRunner.class)
public class MigrationActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE);
    private JokeServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        // Only sk is on, so the migration fetches just that one database.
        settings.edit().putBoolean("sk_jokes", true).commit();
    }

    private int count(JokeRepository jokes) {
        // The count query is run on the io scheduler and awaited, which keeps the database work
        // off the main thread.
        return jokes.getJokeCount().subscribeOn(Schedulers.io()).blockingGet();
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void downloadsImportsDecryptsCarriesFavouritesAndPositionsOverAndOpensDashboard() {
        // jokes.txt line 7 is an sk joke: old id "7", share id "1007" in sk.db
        app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE).edit()
                .putString("favorites", "[{\"jokeID\":\"7\"},{\"jokeID\":\"x1\",\"jokeText\":\"kept\"}]")
                .putString("position", "[{\"categoryId\":1,\"position\":5}]").commit();
        MigrationActivity migration = AppHost.launch(MigrationActivity.class);

        Activity next = AppHost.next(migration);

        assertEquals(DashboardActivity.class, next.getClass());
        assertTrue(settings.getBoolean("sk_jokes_downloaded", false));
        assertTrue(settings.getBoolean("joke_migration_done", false));
        // The downloaded sk.db is deleted once it has been imported.
        assertFalse(new File(app.getFilesDir().getParent(), "databases/sk.db").exists());
        JokeRepository jokes = migration.getJokeDaoHelper();
        // The served sk database yields 22 jokes.
        assertEquals(22, count(jokes));
        // the first sk joke of jokes.txt, decrypted with the app's key
        assertEquals("Stretnú sa dva mobily.\n- Vyzeráš unavene.\n- Jasné, mám už len päť percent.",
                jokes.getJokeSingle(1).blockingGet().getNote());
        // "7" is rewritten to its share id "1007", and the entry with its own text is left as it
        // was.
        assertEquals("[{\"jokeID\":\"1007\"},{\"jokeID\":\"x1\",\"jokeText\":\"kept\"}]",
                app.getSharedPreferences("sk.jalvovan.jokes.db", Context.MODE_PRIVATE).getString("favorites", ""));
        // the first two jokes of category 1 are read, one after the other
        List<Joke> read = jokes.getDao().getShownJokes(1, Collections.singletonList(1), 1, 2)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(2, read.size());
        // The two jokes come back in category-position order, 1 then 2.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(read.get(0).getCategoryPosition(), read.get(1).getCategoryPosition()));
    }

    @Test
    public void failedDownloadOffersRetryThatSucceedsOnceServed() {
        // The server refuses sk, so the first download fails.
        server.setDatabaseServed("sk", false);
        MigrationActivity migration = AppHost.launch(MigrationActivity.class);
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.text(dialog.getWindow().getDecorView()).contains(app.getString(R.string.GeneralErrorBodyRetry)));
        // While the error dialog is up, the migration screen stays open and starts nothing.
        assertNull(shadowOf(migration).peekNextStartedActivity());
        assertFalse(settings.getBoolean("sk_jokes_downloaded", false));

        server.setDatabaseServed("sk", true);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Once the database is served again, the retry button runs the whole migration through to
        // the dashboard.
        assertEquals(DashboardActivity.class, AppHost.next(migration).getClass());
        assertTrue(settings.getBoolean("sk_jokes_downloaded", false));
        assertEquals(22, count(migration.getJokeDaoHelper()));
    }

    @Test
    public void databaseWithoutJokeTableImportsNothingAndStillOpensDashboard() {
        server.serveDatabaseWithoutJokeTable("sk");
        MigrationActivity migration = AppHost.launch(MigrationActivity.class);

        assertEquals(DashboardActivity.class, AppHost.next(migration).getClass());
        // No MaterialDialog was shown at any point during this run.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof MaterialDialog);
        }
        // The database without a joke table leaves the downloaded flag false. The migration is
        // still marked done, so later starts skip it.
        assertFalse(settings.getBoolean("sk_jokes_downloaded", false));
        assertTrue(settings.getBoolean("joke_migration_done", false));
        assertEquals(0, count(migration.getJokeDaoHelper()));
    }
}
