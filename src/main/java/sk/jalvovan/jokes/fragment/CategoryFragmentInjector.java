/*
 * Supplies a CategoryFragment's two dependencies, the analytics tracker and the local joke
 * storage, by writing each given object straight into the matching field, with no checks.
 */
package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeStorage;

//@formatter:off
public final class CategoryFragmentInjector {

  public static void injectAnalyticsManager(CategoryFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectLocaldb(CategoryFragment instance,
      JokeStorage localdb) {
    instance.localdb = localdb;
  }
}
