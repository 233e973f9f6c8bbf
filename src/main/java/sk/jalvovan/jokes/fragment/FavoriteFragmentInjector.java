/*
 * Fills the four dependency fields of a FavoriteFragment, one static setter per field. Each call
 * overwrites its field with whatever is passed, null included, and the setters can run in any
 * order because none of them reads another's field.
 */
package sk.jalvovan.jokes.fragment;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeStorage;

//@formatter:off
public final class FavoriteFragmentInjector {

  public static void injectAnalyticsManager(FavoriteFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectEventBus(FavoriteFragment instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectJokeDaoHelper(FavoriteFragment instance,
      JokeRepository jokeDaoHelper) {
    instance.jokeDaoHelper = jokeDaoHelper;
  }

  public static void injectLocaldb(FavoriteFragment instance,
      JokeStorage localdb) {
    instance.localdb = localdb;
  }
}
