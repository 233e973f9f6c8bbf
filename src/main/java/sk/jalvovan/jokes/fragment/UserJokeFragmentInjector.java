package sk.jalvovan.jokes.fragment;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.ui.CommonCode;
import sk.jalvovan.jokes.ui.DialogHelper;

//@formatter:off
public final class UserJokeFragmentInjector {

  public static void injectAnalyticsManager(UserJokeFragment paramUserJokeFragment,
      AnalyticsTracker paramTrackerManager) {
    paramUserJokeFragment.analyticsManager = paramTrackerManager;
  }

  public static void injectAppSettings(UserJokeFragment paramUserJokeFragment,
      JokeSettings paramAppSettings) {
    paramUserJokeFragment.appSettings = paramAppSettings;
  }

  public static void injectCodeBook(UserJokeFragment paramUserJokeFragment,
      JokeCategoryRegistry paramCodeBook) {
    paramUserJokeFragment.codeBook = paramCodeBook;
  }

  public static void injectCommonCode(UserJokeFragment paramUserJokeFragment,
      CommonCode paramCommonCode) {
    paramUserJokeFragment.commonCode = paramCommonCode;
  }

  public static void injectDialogHelper(UserJokeFragment paramUserJokeFragment,
      DialogHelper paramDialogHelper) {
    paramUserJokeFragment.dialogHelper = paramDialogHelper;
  }

  public static void injectEventBus(UserJokeFragment paramUserJokeFragment,
      EventBus paramEventBus) {
    paramUserJokeFragment.eventBus = paramEventBus;
  }

  /**
   * The ad view pool goes into listAdManager.
   */
  public static void injectListAdManager(UserJokeFragment paramUserJokeFragment,
      AdViewPool paramListAdManager) {
    paramUserJokeFragment.listAdManager = paramListAdManager;
  }

  public static void injectLocaldb(UserJokeFragment paramUserJokeFragment,
      JokeStorage paramLocalDb) {
    paramUserJokeFragment.localdb = paramLocalDb;
  }

  /**
   * The API goes into rxServerApi.
   */
  public static void injectRxServerApi(UserJokeFragment paramUserJokeFragment,
      JokeApi paramRxServerApi) {
    paramUserJokeFragment.rxServerApi = paramRxServerApi;
  }

  public static void injectUserData(UserJokeFragment paramUserJokeFragment,
      UserDataStore paramUserData) {
    paramUserJokeFragment.userData = paramUserData;
  }

  public static void injectUserProvider(UserJokeFragment paramUserJokeFragment,
      UserProfileChecker paramUserProvider) {
    paramUserJokeFragment.userProvider = paramUserProvider;
  }

  public static void injectFirebase(UserJokeFragment paramUserJokeFragment,
      FirebaseAuthHolder paramFirebaseAuthProvider) {
    paramUserJokeFragment.firebase = paramFirebaseAuthProvider;
  }
}
