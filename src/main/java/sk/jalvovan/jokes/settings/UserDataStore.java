/*
 * Declares the persisted user-state contract: first-start markers, first-setup flag, notification
 * subscription, removed-ads purchase, daily random joke job id and rate prompt state.
 * SharedUserDataStore implements it over SharedPreferences.
 */
package sk.jalvovan.jokes.settings;

import sk.jalvovan.jokes.data.RatePromptState;

public interface UserDataStore {
    RatePromptState getUserReview();

    boolean isNotificationSubscribed();

    boolean isRemovedAdsBought();

    void setRemovedAdsBought(boolean removedAds);

    void clearFirstStartAfterUpdate();

    void setNotificationSubscribed(boolean subscribed);

    void clearFirstStart();

    boolean isFirstStart();

    void setUserFirstSetupDone();

    boolean isFirstStartAfterUpdate();

    int getDailyRandomJokeJobId();

    void setDailyRandomJokeJobId(int jobId);

    void setUserReview(RatePromptState data);

    boolean isUserFirstSetup();
}
