/*
 * Persists one-off user state in a private SharedPreferences file: first-start markers, the
 * first-setup flag, notification subscription, the removed-ads purchase flag, the daily random
 * joke job id and the rate prompt state. Reads pass a per-key default, and writes commit
 * immediately through one editor created in the constructor. The rate prompt state round-trips as
 * a JSON string via the shared Gson instance and UserReviewTypeToken.
 */
package sk.jalvovan.jokes.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import sk.jalvovan.jokes.data.RatePromptState;

/**
 * Backed by the private SharedPreferences file "sk.jalvovan.jokes.userdata". The rate prompt
 * state is stored as Gson JSON.
 */
public final class SharedUserDataStore implements UserDataStore {

    private static final boolean defaultBoolean = false;
    private static final String emptyString = "";
    /**
     * Returned by getDailyRandomJokeJobId while no job id has been stored.
     */
    private static final int noJobId = -1;

    private static final String prefsName = "sk.jalvovan.jokes.userdata";
    private static final String firstStartKey = "first_start";
    /**
     * isFirstStartAfterUpdate reads true under this key until clearFirstStartAfterUpdate writes
     * false.
     */
    private static final String firstStartAfterUpdateKey = "first_start_after_update_to_1.13.3";
    private static final String dailyJokeJobIdKey = "daily_random_joke_job_id";
    private static final String userReviewKey = "user_review";
    private static final String userFirstSetupKey = "user_first_setup";
    private static final String notificationSubscriptionKey = "notification_subscribtion";
    private static final String removedAdsBoughtKey = "removed_ads_bought";

    private final Context context;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;
    private final Gson gson;

    public SharedUserDataStore(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE
        );
        this.prefs = prefs;
        SharedPreferences.Editor editor = this.prefs.edit();
        this.editor = editor;

        this.gson = new Gson();
    }

    @Override
    public RatePromptState getUserReview() {
        final String json = prefs.getString(userReviewKey, emptyString);
        // A missing or empty entry yields a fresh RatePromptState without parsing; otherwise the
        // JSON is parsed against UserReviewTypeToken's type, and malformed JSON makes Gson throw.
        return Intrinsics.areEqual(json, emptyString)
                ? new RatePromptState()
                : gson.fromJson(
                        json,
                        new UserReviewTypeToken().getType()
                );
    }

    @Override
    public boolean isNotificationSubscribed() {
        return prefs.getBoolean(notificationSubscriptionKey, defaultBoolean);
    }

    @Override
    public boolean isRemovedAdsBought() {
        return prefs.getBoolean(removedAdsBoughtKey, defaultBoolean);
    }

    @Override
    public void setRemovedAdsBought(boolean removedAdsBought) {
        editor.putBoolean(removedAdsBoughtKey, removedAdsBought).commit();
    }

    @Override
    public void clearFirstStartAfterUpdate() {
        editor.putBoolean(firstStartAfterUpdateKey, false).commit();
    }

    @Override
    public void setNotificationSubscribed(boolean subscribed) {
        editor.putBoolean(notificationSubscriptionKey, subscribed).commit();
    }

    @Override
    public void clearFirstStart() {
        editor.putBoolean(firstStartKey, false).commit();
    }

    @Override
    public boolean isFirstStart() {
        // Defaults to true so a fresh install reports a first start until clearFirstStart runs;
        // nothing here sets it back to true.
        return prefs.getBoolean(firstStartKey, true);
    }

    @Override
    public void setUserFirstSetupDone() {
        editor.putBoolean(userFirstSetupKey, true).commit();
    }

    @Override
    public boolean isFirstStartAfterUpdate() {
        return prefs.getBoolean(firstStartAfterUpdateKey, true);
    }

    @Override
    public int getDailyRandomJokeJobId() {
        return prefs.getInt(dailyJokeJobIdKey, noJobId);
    }

    @Override
    public void setDailyRandomJokeJobId(int jobId) {
        editor.putInt(dailyJokeJobIdKey, jobId).commit();
    }

    @Override
    public void setUserReview(RatePromptState userReviewData) {
        // Replaces any earlier value with the whole state serialized as JSON, which getUserReview
        // parses back.
        editor.putString(userReviewKey, gson.toJson(userReviewData)).commit();
    }

    @Override
    public boolean isUserFirstSetup() {
        // Stays false until setUserFirstSetupDone runs; nothing here resets it.
        return prefs.getBoolean(userFirstSetupKey, defaultBoolean);
    }
}
