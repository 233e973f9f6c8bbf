/*
 * Sets the five dependency fields of a LogInFragment with one static assignment per field. The
 * fields cover analytics, app configuration, the Firebase auth holder, the server API and the
 * profile checker. No method reads any state or checks its argument, so the methods can run in any
 * order, and a repeated call replaces the earlier value.
 */
package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.data.UserProfileChecker;

//@formatter:off
public final class LogInFragmentInjector {

  public static void injectAnalyticsManager(LogInFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppConfig(LogInFragment instance,
      AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectFirebase(LogInFragment instance,
      FirebaseAuthHolder firebase) {
    instance.firebase = firebase;
  }

  public static void injectRxServerApi(LogInFragment instance,
      JokeApi rxServerApi) {
    instance.rxServerApi = rxServerApi;
  }

  public static void injectUserProvider(LogInFragment instance,
      UserProfileChecker userProvider) {
    instance.userProvider = userProvider;
  }
}
