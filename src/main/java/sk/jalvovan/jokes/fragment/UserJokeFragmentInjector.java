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

  public static void injectManager(UserJokeFragment paramUserJokeFragment,
      AnalyticsTracker paramTrackerManager) {
    paramUserJokeFragment.analyticsManager = paramTrackerManager;
  }

  /**
   * Settings are stored in appSettings, even though the method is called injectAdapter.
   */
  public static void injectAdapter(UserJokeFragment paramUserJokeFragment,
      JokeSettings paramAppSettings) {
    paramUserJokeFragment.appSettings = paramAppSettings;
  }

  public static void injectRepository(UserJokeFragment paramUserJokeFragment,
      JokeCategoryRegistry paramCodeBook) {
    paramUserJokeFragment.codeBook = paramCodeBook;
  }

  public static void injectPreferences(UserJokeFragment paramUserJokeFragment,
      CommonCode paramCommonCode) {
    paramUserJokeFragment.commonCode = paramCommonCode;
  }

  public static void injectService(UserJokeFragment paramUserJokeFragment,
      DialogHelper paramDialogHelper) {
    paramUserJokeFragment.dialogHelper = paramDialogHelper;
  }

  public static void setEventBus(UserJokeFragment paramUserJokeFragment,
      EventBus paramEventBus) {
    paramUserJokeFragment.eventBus = paramEventBus;
  }

  /**
   * The ad view pool goes into listAdManager.
   */
  public static void injectTracker(UserJokeFragment paramUserJokeFragment,
      AdViewPool paramListAdManager) {
    paramUserJokeFragment.listAdManager = paramListAdManager;
  }

  public static void injectModel(UserJokeFragment paramUserJokeFragment,
      JokeStorage paramLocalDb) {
    paramUserJokeFragment.localdb = paramLocalDb;
  }

  /**
   * The API goes into rxServerApi.
   */
  public static void injectConfig(UserJokeFragment paramUserJokeFragment,
      JokeApi paramRxServerApi) {
    paramUserJokeFragment.rxServerApi = paramRxServerApi;
  }

  public static void injectProvider(UserJokeFragment paramUserJokeFragment,
      UserDataStore paramUserData) {
    paramUserJokeFragment.userData = paramUserData;
  }

  public static void injectNavigator(UserJokeFragment paramUserJokeFragment,
      UserProfileChecker paramUserProvider) {
    paramUserJokeFragment.userProvider = paramUserProvider;
  }

  public static void injectHelper(UserJokeFragment paramUserJokeFragment,
      FirebaseAuthHolder paramFirebaseAuthProvider) {
    paramUserJokeFragment.firebase = paramFirebaseAuthProvider;
  }
}
