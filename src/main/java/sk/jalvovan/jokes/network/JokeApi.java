/*
 * Retrofit description of the joke server's REST endpoints, each returning an RxJava Observable of
 * the parsed reply. The calls cover paged joke lists, voting, reporting, marking jokes as seen,
 * adding jokes, rewards, and user registration and profiles. Each path carries its own version
 * segment. Endpoints typed Observable<Unit> give callers only completion or an error, not data.
 */
package sk.jalvovan.jokes.network;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import sk.jalvovan.jokes.network.model.AddJokeRequest;
import sk.jalvovan.jokes.network.model.GetJokeRequestV4;
import sk.jalvovan.jokes.network.model.OnlineJoke;
import sk.jalvovan.jokes.network.model.ProfileResponseV1;
import sk.jalvovan.jokes.network.model.Rating;
import sk.jalvovan.jokes.network.model.Response;
import sk.jalvovan.jokes.network.model.RewardClaim;
import sk.jalvovan.jokes.network.model.RewardType;
import sk.jalvovan.jokes.network.model.UserRegisterRequest;

public interface JokeApi {

    /**
     * A List query parameter is sent as the key repeated once per element, e.g. languages [1, 2]
     * gives language=1&language=2.
     */
    @GET("joke/v3/jokes")
    Observable<Response<List<OnlineJoke>>> getJokes(
            @Query("page") String page,
            @Query("size") String size,
            @Query("language") List<Integer> languages,
            @Query("sort") String sort,
            @Query("user") String user
    );

    @POST("joke/v1/jokes/{id}/report")
    Observable<Unit> reportJoke(@Path("id") int jokeId);

    /**
     * Retrofit puts the enum into the path by its string form.
     */
    @POST("joke/v2/users/reward/{rewardType}")
    Observable<Response<RewardClaim>> claimReward(@Path("rewardType") RewardType rewardType);

    @POST("joke/v1/jokes")
    Observable<Unit> addJoke(@Body AddJokeRequest body);

    /**
     * The same repetition applies here: ids [5, 7] become ids=5&ids=7 on a POST with no body.
     */
    @POST("joke/v1/jokes/seen")
    Observable<Unit> markJokesSeen(
            @Query("ids") List<Integer> values
    );

    /**
     * Unlike v3 this is a POST: paging and sorting stay in the query while the filter travels in
     * the request body.
     */
    @POST("joke/v4/jokes")
    Observable<Response<List<OnlineJoke>>> getJokesV4(
            @Query("page") String page,
            @Query("size") String size,
            @Query("sort") String sort,
            @Query("read") boolean read,
            @Query("user") String user,
            @Body GetJokeRequestV4 request
    );

    @POST("joke/v3/users")
    Observable<Unit> registerUser(@Body UserRegisterRequest body);


    @GET("joke/v1/users/profile/")
    Observable<Response<ProfileResponseV1>> getUserProfile
            (@Query("user") String user);

    @GET("joke/v1/users/top")
    Observable<Response<Rating>> getTopUsers();

    @POST("joke/v3/jokes/{id}/votes/{vote}")
    Observable<Unit> voteJoke(@Path("id") int jokeId, @Path("vote") int vote);

    @POST("joke/v1/users/usernames/is-valid/{userName}")
    Observable<Unit> checkUsernameValid(@Path("userName") String username);
}
