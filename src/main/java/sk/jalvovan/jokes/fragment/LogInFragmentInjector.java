package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.data.UserProfileChecker;

//@formatter:off
public final class LogInFragmentInjector {

  public static void injectAnalyticsManager(LogInFragment paramLogInFragment,
      AnalyticsTracker paramTrackerManager) {
    paramLogInFragment.analyticsManager = paramTrackerManager;
  }

  public static void injectAppConfig(LogInFragment paramLogInFragment,
      AppConfig paramAnalyticsTracker) {
    paramLogInFragment.appConfig = paramAnalyticsTracker;
  }

  public static void injectFirebase(LogInFragment paramLogInFragment,
      FirebaseAuthHolder paramFirebaseAuthProvider) {
    paramLogInFragment.firebase = paramFirebaseAuthProvider;
  }

  public static void injectRxServerApi(LogInFragment paramLogInFragment,
      JokeApi paramRxServerApi) {
    paramLogInFragment.rxServerApi = paramRxServerApi;
  }

  public static void injectUserProvider(LogInFragment paramLogInFragment,
      UserProfileChecker paramUserProvider) {
    paramLogInFragment.userProvider = paramUserProvider;
  }
}
