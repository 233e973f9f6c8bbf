/*
 * Assigns six dependencies into a RewardJokeFragment's fields: analytics, app configuration, the
 * category registry kept in codeBook, two separate ad helpers, and the server API. Each static
 * method stores exactly its argument, so order does not matter and nothing is validated.
 */
package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.ads.AdBannerLoader;
import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;

//@formatter:off
public final class RewardJokeFragmentInjector {

  public static void injectAnalyticsManager(RewardJokeFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppConfig(RewardJokeFragment instance,
      AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectCodeBook(RewardJokeFragment instance,
      JokeCategoryRegistry codeBook) {
    instance.codeBook = codeBook;
  }

  public static void injectListAdManager(RewardJokeFragment instance,
      AdViewPool listAdManager) {
    instance.listAdManager = listAdManager;
  }

  public static void injectRewardAdManager(RewardJokeFragment instance,
      AdBannerLoader rewardAdManager) {
    // The AdBannerLoader fills rewardAdManager, while the AdViewPool from injectListAdManager
    // fills listAdManager, so the two ad objects never share a field.
    instance.rewardAdManager = rewardAdManager;
  }

  public static void injectRxServerApi(RewardJokeFragment instance,
      JokeApi rxServerApi) {
    instance.rxServerApi = rxServerApi;
  }
}
