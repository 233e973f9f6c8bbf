/*
 * Static setters that write an AnalyticsTracker and a JokeSettings straight into
 * NotificationService's fields. Those fields must therefore be reachable from this package. Call
 * both setters before the service reads either field.
 */
package sk.jalvovan.jokes.notification;

import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;

public final class NotificationServiceInjector {
  public static void injectAnalyticsManager(NotificationService instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectUserSettings(NotificationService instance, JokeSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
