/*
 * Tests JokeRepository against the app's real dependency graph. A FavoriteFragment is injected
 * only to reach its repository, and is never attached. The first test stores a text encrypted
 * under a different AES key and expects reading it back to fail with BadPaddingException. The
 * second seeds the Slovak jokes and reads joke 1 directly from the main thread.
 */
package sk.jalvovan.jokes.db.jokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.fragment.FavoriteFragment;

/** Local joke texts decrypt only with the app's key: one stored under another key is an error, not garbage. */
@RunWith(RobolectricTestRunner.class)
public class JokeRepositoryTest {
    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void aJokeEncryptedWithAnotherKeyFailsToDecrypt() throws Exception {
        // The fragment is injected only to reach the repository the graph builds, and is never
        // shown.
        FavoriteFragment holder = new FavoriteFragment();
        ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().injectFavoriteFragment(holder);
        JokeRepository repository = holder.getJokeDaoHelper();
        // On the JDK, "AES" alone means ECB with PKCS5 padding. Decrypting with the wrong key
        // almost always leaves invalid padding, so the failure shows up as BadPaddingException.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("NomFntVaedOnw838".getBytes(StandardCharsets.UTF_8), "AES"));
        String text = Base64.encodeToString(cipher.doFinal("Knock knock.".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // The insert runs on the io scheduler, and blockingGet waits for the new row's id, which
        // the read below uses.
        int id = repository.getDao().insertJoke(new Joke(0, "old-1", "1001", 1, 1, text, 0, 0))
                .subscribeOn(Schedulers.io()).blockingGet();

        TestObserver<Joke> read = repository.getJokeSingle(id).test();
        // The test observer collects off the main thread, so the clock runs until the Single has
        // ended in a value or an error.
        AppHost.runUntil(read::isTerminated);

        assertEquals(1, read.errorCount());
        assertTrue(read.errors().get(0) instanceof BadPaddingException);
    }

    /**
     * The timeout turns a lookup that never returns into a failure instead of a hung run.
     */
    @Test(timeout = 60000)
    public void aFavouritesJokeLooksUpFromTheMainThread() {
        AppHost.server();
        AppHost.startWithSkJokes();
        FavoriteFragment holder = new FavoriteFragment();
        ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().injectFavoriteFragment(holder);

        // getJokeInfo returns the stored joke decrypted, here joke 1's full text with its line
        // breaks.
        assertEquals("Stretnú sa dva mobily.\n- Vyzeráš unavene.\n- Jasné, mám už len päť percent.",
                holder.getJokeDaoHelper().getJokeInfo(1).getText());
    }
}
