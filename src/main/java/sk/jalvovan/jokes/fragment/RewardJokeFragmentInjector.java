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
    // The AppConfig goes into settingsStore.
    paramRewardJokeFragment.settingsStore = paramSettingsStore;
  }

  public static void injectRepository(RewardJokeFragment paramRewardJokeFragment,
      JokeCategoryRegistry paramCodeRegistry) {
    // The category registry is stored in userRepository.
    paramRewardJokeFragment.userRepository = paramCodeRegistry;
  }

  public static void injectTracker(RewardJokeFragment paramRewardJokeFragment,
      AdViewPool paramAdViewPool) {
    // The ad view pool is stored in adEventHelper.
    paramRewardJokeFragment.adEventHelper = paramAdViewPool;
  }

  public static void injectLogger(RewardJokeFragment paramRewardJokeFragment,
      AdBannerLoader paramAdBannerLoader) {
    // The banner loader goes into adManager.
    paramRewardJokeFragment.adManager = paramAdBannerLoader;
  }

  public static void injectConfig(RewardJokeFragment paramRewardJokeFragment,
      JokeApi paramJokeApi) {
    // JokeApi is stored in the field jokeRepository.
    paramRewardJokeFragment.jokeRepository = paramJokeApi;
  }
}
