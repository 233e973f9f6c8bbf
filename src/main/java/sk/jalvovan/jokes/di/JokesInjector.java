/*
 * Declares the injection entry points that the app calls to have its screens, services,
 * application object and ad helpers filled with shared dependencies. Each method takes an object
 * that already exists and sets its fields in place, returning nothing. DaggerJokesInjector
 * implements it, forwarding each method to a fill method fed by memoized providers.
 */
package sk.jalvovan.jokes.di;

import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.ads.AdBannerLoader;
import sk.jalvovan.jokes.ads.AdManager;
import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.activity.AddJokeActivity;
import sk.jalvovan.jokes.activity.DashboardActivity;
import sk.jalvovan.jokes.activity.FilterActivity;
import sk.jalvovan.jokes.activity.JokeActivity;
import sk.jalvovan.jokes.activity.JokesActivity;
import sk.jalvovan.jokes.activity.JokesRandomActivity;
import sk.jalvovan.jokes.activity.LauncherActivity;
import sk.jalvovan.jokes.activity.LogInActivity;
import sk.jalvovan.jokes.activity.MigrationActivity;
import sk.jalvovan.jokes.activity.RatingActivity;
import sk.jalvovan.jokes.activity.RemoveAdsActivity;
import sk.jalvovan.jokes.activity.SetUpActivity;
import sk.jalvovan.jokes.activity.SettingsActivity;
import sk.jalvovan.jokes.activity.UserProfileActivity;
import sk.jalvovan.jokes.fragment.AddJokeFragment;
import sk.jalvovan.jokes.fragment.CategoryFragment;
import sk.jalvovan.jokes.fragment.FavoriteFragment;
import sk.jalvovan.jokes.fragment.JokeFragment;
import sk.jalvovan.jokes.fragment.LogInFragment;
import sk.jalvovan.jokes.fragment.RewardJokeFragment;
import sk.jalvovan.jokes.fragment.UserJokeFragment;
import sk.jalvovan.jokes.notification.NotificationService;
import sk.jalvovan.jokes.service.DailyJokeService;

/**
 * Twenty-seven methods, one per target type. Each object goes to its own method, because the
 * implementation sets a different list of values for each type.
 */
public interface JokesInjector {

    void injectNotificationService(NotificationService notificationService);

    void injectRewardJokeFragment(RewardJokeFragment rewardJokeFragment);

    void injectLogInFragment(LogInFragment logInFragment);

    /**
     * Only the app config of the AdBannerLoader is set.
     */
    void injectAdBannerLoader(AdBannerLoader adBannerLoader);

    void injectLogInActivity(LogInActivity logInActivity);

    void injectJokeActivity(JokeActivity jokeActivity);

    void injectJokesRandomActivity(JokesRandomActivity jokesRandomActivity);

    void injectJokeFragment(JokeFragment jokeFragment);

    void injectAddJokeFragment(AddJokeFragment addJokeFragment);

    /**
     * Sets JokeSettings and the AdManager singleton on the application object.
     */
    void injectMyApplication(MyApplication myApplication);

    /**
     * Sets the same five values as injectSettingsActivity.
     */
    void injectSetUpActivity(SetUpActivity setUpActivity);

    void injectUserJokeFragment(UserJokeFragment userJokeFragment);

    void injectRatingActivity(RatingActivity ratingActivity);

    void injectFavoriteFragment(FavoriteFragment favoriteFragment);

    void injectCategoryFragment(CategoryFragment categoryFragment);

    void injectUserProfileActivity(UserProfileActivity userProfileActivity);

    /**
     * Sets the user data store, analytics tracker and app config, as injectAdManager does.
     */
    void injectAdViewPool(AdViewPool adViewPool);

    void injectDashboardActivity(DashboardActivity dashboardActivity);

    void injectRemoveAdsActivity(RemoveAdsActivity removeAdsActivity);

    void injectJokesActivity(JokesActivity jokesActivity);

    void injectFilterActivity(FilterActivity filterActivity);

    /**
     * Also hands over the JokeDbUpdater, which is shared with the settings and set-up screens.
     */
    void injectMigrationActivity(MigrationActivity migrationActivity);

    void injectDailyJokeService(DailyJokeService dailyJokeService);

    void injectLauncherActivity(LauncherActivity launcherActivity);

    void injectAdManager(AdManager adManager);

    void injectAddJokeActivity(AddJokeActivity addJokeActivity);

    void injectSettingsActivity(SettingsActivity settingsActivity);
}
