/*
 * Supplies a LauncherActivity with settings, the daily joke service manager, Firebase auth, ads,
 * local storage, user data and the profile checker, each through its own static setter. The
 * setters only assign, so they can run in any order and no argument is checked.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.ads.AdManager;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.service.DailyJokeServiceManager;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.settings.UserDataStore;

/**
 * Each method assigns one dependency to a LauncherActivity field.
 */
public final class LauncherInjector {
  public static void injectJokeSettings(final LauncherActivity activity, final JokeSettings objectToFill) {
    activity.appSettings = objectToFill;
  }

  /**
   * SettingsInjector writes this same type into a field of the same name, dailyJokeServiceManager.
   */
  public static void injectDailyJokeServiceManager(final LauncherActivity activity, final DailyJokeServiceManager objectToFill) {
    activity.dailyJokeServiceManager = objectToFill;
  }

  /**
   * The auth holder field is authHolder here, authClient in DashboardInjector and firebase in
   * LogInInjector.
   */
  public static void injectFirebaseAuthHolder(final LauncherActivity activity, final FirebaseAuthHolder objectToFill) {
    activity.authHolder = objectToFill;
  }

  /**
   * Of these injectors, only this one passes an AdManager; JokesRandomInjector and
   * RemoveAdsInjector receive an AdViewPool instead.
   */
  public static void injectAdManager(final LauncherActivity activity, final AdManager objectToFill) {
    activity.adManager = objectToFill;
  }

  public static void injectJokeStorage(final LauncherActivity activity, final JokeStorage objectToFill) {
    activity.jokeStorage = objectToFill;
  }

  /**
   * The UserDataStore goes into the field named userDataSettings, not into appSettings.
   */
  public static void injectUserDataStore(final LauncherActivity activity, final UserDataStore objectToFill) {
    activity.userDataSettings = objectToFill;
  }

  public static void injectUserProfileChecker(final LauncherActivity activity, final UserProfileChecker objectToFill) {
    activity.userProfileChecker = objectToFill;
  }
}
