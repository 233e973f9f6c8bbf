package sk.jalvovan.jokes.fragment;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.ui.CommonCode;
import sk.jalvovan.jokes.ui.DialogHelper;

//@formatter:off
public final class JokeFragmentInjector {

  public static void injectAnalyticsManager(JokeFragment paramJokeFragment,
      AnalyticsTracker paramTrackerManager) {
    paramJokeFragment.analyticsManager = paramTrackerManager;
  }

  public static void injectAppSettings(JokeFragment paramJokeFragment,
      JokeSettings paramAppSettings) {
    paramJokeFragment.appSettings = paramAppSettings;
  }

  /**
   * The category registry is stored in the codeBook field.
   */
  public static void injectCodeBook(JokeFragment paramJokeFragment,
      JokeCategoryRegistry paramCodeBook) {
    paramJokeFragment.codeBook = paramCodeBook;
  }

  public static void injectCommonCode(JokeFragment paramJokeFragment,
      CommonCode paramCommonCode) {
    paramJokeFragment.commonCode = paramCommonCode;
  }

  public static void injectDialogHelper(JokeFragment paramJokeFragment,
      DialogHelper paramDialogHelper) {
    paramJokeFragment.dialogHelper = paramDialogHelper;
  }

  public static void injectEventBus(JokeFragment paramJokeFragment,
      EventBus paramEventBus) {
    paramJokeFragment.eventBus = paramEventBus;
  }

  /**
   * The auth holder is assigned to the field firebase.
   */
  public static void injectFirebase(JokeFragment paramJokeFragment,
      FirebaseAuthHolder paramFirebaseAuthProvider) {
    paramJokeFragment.firebase = paramFirebaseAuthProvider;
  }

  /**
   * The ad view pool goes into listAdManager.
   */
  public static void injectListAdManager(JokeFragment paramJokeFragment,
      AdViewPool paramListAdManager) {
    paramJokeFragment.listAdManager = paramListAdManager;
  }

  public static void injectLocaldb(JokeFragment paramJokeFragment,
      JokeStorage paramLocalDb) {
    paramJokeFragment.localdb = paramLocalDb;
  }

  public static void injectRxServerApi(JokeFragment paramJokeFragment,
      JokeApi paramRxServerApi) {
    paramJokeFragment.rxServerApi = paramRxServerApi;
  }

  /**
   * The user data store is kept in userData, while the profile checker in injectUserProvider goes
   * into userProvider.
   */
  public static void injectUserData(JokeFragment paramJokeFragment,
      UserDataStore paramUserData) {
    paramJokeFragment.userData = paramUserData;
  }

  public static void injectUserProvider(JokeFragment paramJokeFragment,
      UserProfileChecker paramUserProvider) {
    paramJokeFragment.userProvider = paramUserProvider;
  }
}
