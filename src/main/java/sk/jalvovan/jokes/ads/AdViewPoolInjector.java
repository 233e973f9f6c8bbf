package sk.jalvovan.jokes.ads;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.UserDataStore;

/** Injects dependencies into the fields in {@code AdViewPool}. */
public final class AdViewPoolInjector {

  /**
   * The analytics tracker goes into the field named analyticsTracker.
   */
  public static void setAnalytics(AdViewPool adViewPool, AnalyticsTracker analytics) {
    adViewPool.analyticsTracker = analytics;
  }

  /**
   * This is a plain assignment, like the other two setters. A second call replaces the earlier
   * value.
   */
  public static void setAppConfig(AdViewPool adViewPool, AppConfig appConfig) {
    adViewPool.appConfig = appConfig;
  }

  /**
   * The user data store goes into the userData field.
   */
  public static void setSettings(AdViewPool adViewPool, UserDataStore settings) {
    adViewPool.userData = settings;
  }
}
