/*
 * Tests the JokeApi that the app's component injects into a JokeFragment, making real calls to the
 * server AppHost.server starts. Every call goes through run, which subscribes on the io scheduler
 * and pumps the main looper until the observer terminates. answer then takes the first value and
 * fails on any error. The first test chains list, filtered list, vote and repeated vote, and its
 * order matters because the vote check rereads the same joke. The second test opens a TLS socket
 * with a pinned certificate and checks the hostname verifier against two names.
 */
package sk.jalvovan.jokes.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.fragment.JokeFragment;
import sk.jalvovan.jokes.network.model.ApiError;
import sk.jalvovan.jokes.network.model.ApiErrorParser;
import sk.jalvovan.jokes.network.model.GetJokeRequestV4;
import sk.jalvovan.jokes.network.model.OnlineJoke;

/** The app's JokeApi as the component builds it (AuthInterceptor, pinned HTTPS) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JokeApiTest {
    private JokeApi api;

    @Before
    public void setUp() {
        AppHost.server();
        // The fragment serves only as an injection target, and getRxServerApi hands back the
        // JokeApi the component put into it.
        JokeFragment holder = new JokeFragment();
        ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().injectJokeFragment(holder);
        api = holder.getRxServerApi();
    }

    /** Runs the call off the main thread while the main looper runs (AuthInterceptor needs it). */
    private static <T> TestObserver<T> run(Observable<T> call) {
        // test() subscribes at once, so the request is already running on an io thread when the
        // looper starts to be pumped. isTerminated is true on error as well as on completion, so a
        // failing call also ends the wait.
        TestObserver<T> observer = call.subscribeOn(Schedulers.io()).test();
        AppHost.runUntil(() -> observer.isTerminated());
        return observer;
    }

    private static <T> T answer(Observable<T> call) {
        // Fails if the call errored, and get(0) throws if it completed without emitting.
        return run(call).assertNoErrors().values().get(0);
    }

    @Test
    public void getPostWithBodyUnitPostAndErrorGetTheServersAnswers() {
        List<OnlineJoke> en = answer(api.getJokes("0", "2", Collections.singletonList(3), "NEW", "")).getResult();
        assertEquals(2, en.size());
        // Joke text arrives Base64-encoded and is decoded as UTF-8 before comparing.
        assertEquals("We bought a robot vacuum. The cat now has a taxi.",
                new String(Base64.decode(en.get(0).getText(), Base64.DEFAULT), StandardCharsets.UTF_8));

        List<OnlineJoke> filtered = answer(api.getJokesV4("0", "10", "NEW", false, "",
                new GetJokeRequestV4(Collections.singletonList(10), Arrays.asList(1, 3), Collections.<Integer>emptyList()))).getResult();
        assertEquals(2, filtered.size());
        assertEquals(Arrays.asList("mike-88", "zuzka"), Arrays.asList(filtered.get(0).getUserName(), filtered.get(1).getUserName()));
        // Both returned jokes have category 10, the only value in the request's first list.
        assertTrue(filtered.get(0).getCategory() == 10 && filtered.get(1).getCategory() == 10);

        OnlineJoke joke = en.get(0);
        // Votes with 1 and then refetches only the first joke of the same list. This relies on
        // that joke still being first, so its like count must rise by exactly one and it must be
        // marked voted.
        answer(api.voteJoke(joke.getId(), 1));
        OnlineJoke voted = answer(api.getJokes("0", "1", Collections.singletonList(3), "NEW", "")).getResult().get(0);
        assertEquals(joke.getLikes() + 1, voted.getLikes());
        assertTrue(voted.isVoted());

        // run is used instead of answer because this second vote must fail. The error is mapped
        // through ApiErrorParser to JOKE_ALREADY_VOTED.
        TestObserver<?> again = run(api.voteJoke(joke.getId(), 0));
        assertEquals(ApiError.JOKE_ALREADY_VOTED, ApiErrorParser.toApiError(again.errors().get(0)));
    }

    @Test
    public void thePinnedCertificateIsAcceptedOnlyForTheHostItIsIssuedFor() throws Exception {
        SslConfigurator pinning = new SslConfigurator(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Collections.singletonList("crt/jalvovan_12_18_20.crt")));
        HostnameVerifier verifier = pinning.getHostnameVerifier();
        // getSession completes the handshake on the new socket. The verifier must then accept the
        // numeric address the socket connected to and reject localhost, so the outcome depends on
        // the name checked against the session, not on the connection.
        try (SSLSocket socket = (SSLSocket) pinning.getSocketFactory().createSocket("127.0.0.1", 18443)) {
            SSLSession session = socket.getSession();
            assertTrue(verifier.verify("127.0.0.1", session));
            assertFalse(verifier.verify("localhost", session));
        }
    }
}
