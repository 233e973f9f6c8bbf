package sk.jalvovan.jokes.fragment;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeStorage;

//@formatter:off
public final class FavoriteFragmentInjector {

  public static void injectAnalyticsManager(FavoriteFragment paramFavoriteFragment,
      AnalyticsTracker paramTrackerManager) {
    paramFavoriteFragment.analyticsManager = paramTrackerManager;
  }

  public static void injectEventBus(FavoriteFragment paramFavoriteFragment,
      EventBus paramEventBus) {
    paramFavoriteFragment.eventBus = paramEventBus;
  }

  /**
   * The repository lands in the field named jokeDaoHelper, so code in the fragment reads it under
   * that name.
   */
  public static void injectJokeDaoHelper(FavoriteFragment paramFavoriteFragment,
      JokeRepository paramJokeDaoHelper) {
    paramFavoriteFragment.jokeDaoHelper = paramJokeDaoHelper;
  }

  public static void injectLocaldb(FavoriteFragment paramFavoriteFragment,
      JokeStorage paramLocalDb) {
    paramFavoriteFragment.localdb = paramLocalDb;
  }
}
