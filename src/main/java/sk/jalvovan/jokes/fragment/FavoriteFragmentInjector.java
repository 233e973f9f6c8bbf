package sk.jalvovan.jokes.fragment;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeStorage;

//@formatter:off
public final class FavoriteFragmentInjector {

  public static void injectManager(FavoriteFragment paramFavoriteFragment,
      AnalyticsTracker paramTrackerManager) {
    paramFavoriteFragment.analyticsManager = paramTrackerManager;
  }

  /**
   * Unlike its siblings this is named set rather than inject, but it only assigns the bus to the
   * eventBus field.
   */
  public static void setEventBus(FavoriteFragment paramFavoriteFragment,
      EventBus paramEventBus) {
    paramFavoriteFragment.eventBus = paramEventBus;
  }

  /**
   * The repository lands in the field named jokeDaoHelper, so code in the fragment reads it under
   * that name.
   */
  public static void injectDatabase(FavoriteFragment paramFavoriteFragment,
      JokeRepository paramJokeDaoHelper) {
    paramFavoriteFragment.jokeDaoHelper = paramJokeDaoHelper;
  }

  public static void injectModel(FavoriteFragment paramFavoriteFragment,
      JokeStorage paramLocalDb) {
    paramFavoriteFragment.localdb = paramLocalDb;
  }
}
