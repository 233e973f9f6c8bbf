package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.ads.AdBannerLoader;
import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;

//@formatter:off
public final class RewardJokeFragmentInjector {

  public static void injectManager(RewardJokeFragment paramRewardJokeFragment,
      AnalyticsTracker paramTrackerManager) {
    paramRewardJokeFragment.analyticsManager = paramTrackerManager;
  }

  public static void injectValidator(RewardJokeFragment paramRewardJokeFragment,
      AppConfig paramSettingsStore) {
    paramRewardJokeFragment.appConfig = paramSettingsStore;
  }

  public static void injectRepository(RewardJokeFragment paramRewardJokeFragment,
      JokeCategoryRegistry paramCodeRegistry) {
    paramRewardJokeFragment.codeBook = paramCodeRegistry;
  }

  public static void injectTracker(RewardJokeFragment paramRewardJokeFragment,
      AdViewPool paramAdViewPool) {
    paramRewardJokeFragment.listAdManager = paramAdViewPool;
  }

  public static void injectLogger(RewardJokeFragment paramRewardJokeFragment,
      AdBannerLoader paramAdBannerLoader) {
    paramRewardJokeFragment.rewardAdManager = paramAdBannerLoader;
  }

  public static void injectConfig(RewardJokeFragment paramRewardJokeFragment,
      JokeApi paramJokeApi) {
    paramRewardJokeFragment.rxServerApi = paramJokeApi;
  }
}
