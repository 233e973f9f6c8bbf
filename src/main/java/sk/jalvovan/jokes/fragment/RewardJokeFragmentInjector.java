package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.ads.AdBannerLoader;
import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;

//@formatter:off
public final class RewardJokeFragmentInjector {

  public static void injectAnalyticsManager(RewardJokeFragment paramRewardJokeFragment,
      AnalyticsTracker paramTrackerManager) {
    paramRewardJokeFragment.analyticsManager = paramTrackerManager;
  }

  public static void injectAppConfig(RewardJokeFragment paramRewardJokeFragment,
      AppConfig paramSettingsStore) {
    paramRewardJokeFragment.appConfig = paramSettingsStore;
  }

  public static void injectCodeBook(RewardJokeFragment paramRewardJokeFragment,
      JokeCategoryRegistry paramCodeRegistry) {
    paramRewardJokeFragment.codeBook = paramCodeRegistry;
  }

  public static void injectListAdManager(RewardJokeFragment paramRewardJokeFragment,
      AdViewPool paramAdViewPool) {
    paramRewardJokeFragment.listAdManager = paramAdViewPool;
  }

  public static void injectRewardAdManager(RewardJokeFragment paramRewardJokeFragment,
      AdBannerLoader paramAdBannerLoader) {
    paramRewardJokeFragment.rewardAdManager = paramAdBannerLoader;
  }

  public static void injectRxServerApi(RewardJokeFragment paramRewardJokeFragment,
      JokeApi paramJokeApi) {
    paramRewardJokeFragment.rxServerApi = paramJokeApi;
  }
}
