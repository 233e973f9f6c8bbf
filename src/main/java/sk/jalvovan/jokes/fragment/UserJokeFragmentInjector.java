/*
 * Fills the same twelve dependency fields for a UserJokeFragment that JokeFragmentInjector fills
 * for a JokeFragment. Each static method assigns one field directly from its argument. No method
 * reads state or checks for null, so a repeated call simply replaces the earlier value.
 */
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

  public static void injectAnalyticsManager(UserJokeFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppSettings(UserJokeFragment instance,
      JokeSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectCodeBook(UserJokeFragment instance,
      JokeCategoryRegistry codeBook) {
    // The JokeCategoryRegistry is stored under the field name codeBook.
    instance.codeBook = codeBook;
  }

  public static void injectCommonCode(UserJokeFragment instance,
      CommonCode commonCode) {
    instance.commonCode = commonCode;
  }

  public static void injectDialogHelper(UserJokeFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectEventBus(UserJokeFragment instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectListAdManager(UserJokeFragment instance,
      AdViewPool listAdManager) {
    // The AdViewPool is stored as listAdManager.
    instance.listAdManager = listAdManager;
  }

  public static void injectLocaldb(UserJokeFragment instance,
      JokeStorage localdb) {
    instance.localdb = localdb;
  }

  public static void injectRxServerApi(UserJokeFragment instance,
      JokeApi rxServerApi) {
    // The JokeApi is stored as rxServerApi.
    instance.rxServerApi = rxServerApi;
  }

  public static void injectUserData(UserJokeFragment instance,
      UserDataStore userData) {
    // The UserDataStore fills userData, while injectUserProvider below puts the UserProfileChecker
    // into the separate userProvider field.
    instance.userData = userData;
  }

  public static void injectUserProvider(UserJokeFragment instance,
      UserProfileChecker userProvider) {
    instance.userProvider = userProvider;
  }

  public static void injectFirebase(UserJokeFragment instance,
      FirebaseAuthHolder firebase) {
    // This method comes last here, but because every method only assigns its own field, the call
    // order has no effect.
    instance.firebase = firebase;
  }
}
