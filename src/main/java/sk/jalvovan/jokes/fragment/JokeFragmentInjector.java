/*
 * Writes each of a JokeFragment's twelve dependencies into its field, one static method per field.
 * Each method only assigns its argument, so the calls may come in any order and a later call
 * replaces an earlier value. Nothing here checks for null, or checks that every field was set
 * before the fragment uses them.
 */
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

  public static void injectAnalyticsManager(JokeFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppSettings(JokeFragment instance,
      JokeSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectCodeBook(JokeFragment instance,
      JokeCategoryRegistry codeBook) {
    // The JokeCategoryRegistry is held in the field named codeBook.
    instance.codeBook = codeBook;
  }

  public static void injectCommonCode(JokeFragment instance,
      CommonCode commonCode) {
    instance.commonCode = commonCode;
  }

  public static void injectDialogHelper(JokeFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectEventBus(JokeFragment instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFirebase(JokeFragment instance,
      FirebaseAuthHolder firebase) {
    // The FirebaseAuthHolder goes into the field firebase.
    instance.firebase = firebase;
  }

  public static void injectListAdManager(JokeFragment instance,
      AdViewPool listAdManager) {
    // The AdViewPool is kept as listAdManager.
    instance.listAdManager = listAdManager;
  }

  public static void injectLocaldb(JokeFragment instance,
      JokeStorage localdb) {
    instance.localdb = localdb;
  }

  public static void injectRxServerApi(JokeFragment instance,
      JokeApi rxServerApi) {
    // The JokeApi is kept as rxServerApi.
    instance.rxServerApi = rxServerApi;
  }

  /**
   * The user data store is kept in userData, while the profile checker in injectUserProvider goes
   * into userProvider.
   */
  public static void injectUserData(JokeFragment instance,
      UserDataStore userData) {
    instance.userData = userData;
  }

  public static void injectUserProvider(JokeFragment instance,
      UserProfileChecker userProvider) {
    instance.userProvider = userProvider;
  }
}
