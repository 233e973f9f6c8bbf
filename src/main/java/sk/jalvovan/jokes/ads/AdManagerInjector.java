/*
 * Static setters that write AdManager's three package-visible injected fields directly, one
 * dependency per method, without going through the application component.
 */
package sk.jalvovan.jokes.ads;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.UserDataStore;

/** Injects dependencies into the fields in {@code AdManager}. */
public final class AdManagerInjector {

  public static void setAnalytics(AdManager instance, AnalyticsTracker analyticsTracker) {
    instance.analytics = analyticsTracker;
  }

  public static void setAppConfig(AdManager instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * The UserDataStore goes into the field named appSettings.
   */
  public static void setSettings(AdManager instance, UserDataStore userDataStore) {
    instance.appSettings = userDataStore;
  }
}
