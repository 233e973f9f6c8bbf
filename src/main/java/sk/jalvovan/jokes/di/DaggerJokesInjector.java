/*
 * Builds and holds one object graph for the app. A Builder takes an AppModule and a
 * DatabaseModule, and build() passes them to the private constructor, which runs initialize once
 * to wire a chain of providers. Each provider is wrapped in DoubleCheck, so the first get() runs
 * its factory and every later get() on the same injector returns that same object. The public
 * inject methods required by JokesInjector each forward to a private fill method, which calls
 * static setters with values taken from these providers. All providers share one lifetime, so
 * separate build() calls give separate, unshared sets of objects.
 */
package sk.jalvovan.jokes.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.MyApplicationInjector;
import sk.jalvovan.jokes.ads.AdBannerLoader;
import sk.jalvovan.jokes.ads.AdManager;
import sk.jalvovan.jokes.ads.AdManagerInjector;
import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.ads.AdBannerLoaderInjector;
import sk.jalvovan.jokes.ads.AdViewPoolInjector;
import sk.jalvovan.jokes.activity.AddJokeActivity;
import sk.jalvovan.jokes.activity.AddJokeInjector;
import sk.jalvovan.jokes.activity.DashboardActivity;
import sk.jalvovan.jokes.activity.DashboardInjector;
import sk.jalvovan.jokes.activity.FilterActivity;
import sk.jalvovan.jokes.activity.FilterInjector;
import sk.jalvovan.jokes.activity.JokeActivity;
import sk.jalvovan.jokes.activity.JokeInjector;
import sk.jalvovan.jokes.activity.JokesActivity;
import sk.jalvovan.jokes.activity.JokesActivityInjector;
import sk.jalvovan.jokes.activity.JokesRandomActivity;
import sk.jalvovan.jokes.activity.JokesRandomInjector;
import sk.jalvovan.jokes.activity.LauncherActivity;
import sk.jalvovan.jokes.activity.LauncherInjector;
import sk.jalvovan.jokes.activity.LogInActivity;
import sk.jalvovan.jokes.activity.LogInInjector;
import sk.jalvovan.jokes.activity.MigrationActivity;
import sk.jalvovan.jokes.activity.MigrationInjector;
import sk.jalvovan.jokes.activity.RatingActivity;
import sk.jalvovan.jokes.activity.RatingInjector;
import sk.jalvovan.jokes.activity.RemoveAdsActivity;
import sk.jalvovan.jokes.activity.RemoveAdsInjector;
import sk.jalvovan.jokes.activity.SetUpActivity;
import sk.jalvovan.jokes.activity.SettingsActivity;
import sk.jalvovan.jokes.activity.SettingsInjector;
import sk.jalvovan.jokes.activity.UserProfileActivity;
import sk.jalvovan.jokes.activity.UserProfileInjector;
import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.db.jokes.JokeDb;
import sk.jalvovan.jokes.db.jokes.JokeDbUpdater;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.fragment.AddJokeFragment;
import sk.jalvovan.jokes.fragment.AddJokeFragmentInjector;
import sk.jalvovan.jokes.fragment.CategoryFragment;
import sk.jalvovan.jokes.fragment.CategoryFragmentInjector;
import sk.jalvovan.jokes.fragment.FavoriteFragment;
import sk.jalvovan.jokes.fragment.FavoriteFragmentInjector;
import sk.jalvovan.jokes.fragment.JokeFragment;
import sk.jalvovan.jokes.fragment.JokeFragmentInjector;
import sk.jalvovan.jokes.fragment.LogInFragment;
import sk.jalvovan.jokes.fragment.LogInFragmentInjector;
import sk.jalvovan.jokes.fragment.RewardJokeFragment;
import sk.jalvovan.jokes.fragment.RewardJokeFragmentInjector;
import sk.jalvovan.jokes.fragment.UserJokeFragment;
import sk.jalvovan.jokes.fragment.UserJokeFragmentInjector;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.AuthInterceptor;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.notification.NotificationService;
import sk.jalvovan.jokes.notification.NotificationServiceInjector;
import sk.jalvovan.jokes.service.DailyJokeService;
import sk.jalvovan.jokes.service.DailyJokeServiceInjector;
import sk.jalvovan.jokes.service.DailyJokeServiceManager;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.ui.CommonCode;
import sk.jalvovan.jokes.ui.DialogHelper;

public final class DaggerJokesInjector implements JokesInjector {
  /**
   * Context provider taken by most factories in initialize, from the JokeSettings and JokeStorage
   * providers down to the DialogHelper provider.
   */
  private Provider<Context> contextProvider;

  /**
   * Feeds the UserProfileChecker and AuthInterceptor providers. It is also injected directly by
   * the AddJokeFragment, Dashboard, JokeFragment, Launcher, LogInActivity, LogInFragment and
   * UserJokeFragment fill methods, so all of them see one FirebaseAuthHolder per injector.
   */
  private Provider<FirebaseAuthHolder> firebaseAuthHolderProvider;

  private Provider<UserProfileChecker> userProfileCheckerProvider;

  private Provider<JokeSettings> jokeSettingsProvider;

  /**
   * Built from the app module alone, with no provider inputs. Only the launcher and application
   * fill methods read it.
   */
  private Provider<AdManager> adManagerProvider;

  private Provider<UserDataStore> userDataStoreProvider;

  /**
   * Has no provider inputs of its own, but it is an input to the JokeStorage, AuthInterceptor and
   * JokeRepository providers, so it must be assigned before any of them.
   */
  private Provider<AppConfig> appConfigProvider;

  private Provider<JokeCategoryRegistry> jokeCategoryRegistryProvider;

  private Provider<JokeStorage> jokeStorageProvider;

  private Provider<DailyJokeServiceManager> dailyJokeServiceManagerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<JokeApi> jokeApiProvider;

  /**
   * One EventBus per injector. Every fill method that injects an EventBus (favorite, joke, jokes,
   * random-jokes and user-joke screens) receives this same instance.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Kept apart from the Context provider. The AdViewPool, JokeDbUpdater and AdBannerLoader
   * providers take this one instead.
   */
  private Provider<Application> applicationProvider;

  private Provider<AdViewPool> adViewPoolProvider;

  private Provider<CommonCode> commonCodeProvider;

  private Provider<DialogHelper> dialogHelperProvider;

  /**
   * Comes from the database module alone. The DAO and JokeDbUpdater providers both take it, so
   * both are wired to the same memoized database provider.
   */
  private Provider<JokeDb> jokeDbProvider;

  private Provider<JokeDao> jokeDaoProvider;

  /**
   * Injected by six fill methods under different setter names (injectJokeRepository or
   * injectJokeDaoHelper): daily-joke service, favorites, joke, jokes, random jokes and migration.
   */
  private Provider<JokeRepository> jokeRepositoryProvider;

  private Provider<JokeDbUpdater> jokeDbUpdaterProvider;

  /**
   * Assigned last in initialize. Only the AddJokeFragment and RewardJokeFragment fill methods read
   * it.
   */
  private Provider<AdBannerLoader> adBannerLoaderProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that both modules
   * are set and non-null.
   */
  private DaggerJokesInjector(AppModule appModuleParam,
      DatabaseModule databaseModuleParam) {
    initialize(appModuleParam, databaseModuleParam);
  }

  /**
   * Each call returns a fresh, empty Builder. Both module setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field exactly once, in dependency order. A factory's create receives
   * the current value of each field passed to it, so a field used here before its own assignment
   * would be handed over as null. DoubleCheck does not call the wrapped factory until its first
   * get(). For example, the first injectJokeFragment call creates the JokeApi through
   * jokeApiProvider, and a later injectLogInActivity reuses that same object.
   */
  private void initialize(AppModule appModuleParam, DatabaseModule databaseModuleParam) {
    // Assigned first, because nearly every later factory takes the Context provider.
    this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModuleParam));
    this.firebaseAuthHolderProvider = DoubleCheck.provider(ProvideFirebaseAuthHolderFactory.create(appModuleParam, contextProvider));
    this.userProfileCheckerProvider = DoubleCheck.provider(ProvideUserProfileCheckerFactory.create(appModuleParam, firebaseAuthHolderProvider));
    // Depends on the UserProfileChecker provider, which depends on the FirebaseAuthHolder provider,
    // so both must stay above this one.
    this.jokeSettingsProvider = DoubleCheck.provider(ProvideJokeSettingsFactory.create(appModuleParam, contextProvider, userProfileCheckerProvider));
    // Has no provider inputs, so its position among the assignments is free.
    this.adManagerProvider = DoubleCheck.provider(ProvideAdManagerFactory.create(appModuleParam));
    this.userDataStoreProvider = DoubleCheck.provider(ProvideUserDataStoreFactory.create(appModuleParam, contextProvider));
    // Must precede the JokeStorage provider two lines down, as well as the AuthInterceptor and
    // JokeRepository providers.
    this.appConfigProvider = DoubleCheck.provider(ProvideAppConfigFactory.create(appModuleParam));
    this.jokeCategoryRegistryProvider = DoubleCheck.provider(ProvideJokeCategoryRegistryFactory.create(appModuleParam, contextProvider));
    // Comes from the database module, yet it sits among app-module providers. It needs the
    // Context, AppConfig and JokeCategoryRegistry providers, all assigned just above.
    this.jokeStorageProvider = DoubleCheck.provider(JokeStorageFactory.create(databaseModuleParam, contextProvider, appConfigProvider, jokeCategoryRegistryProvider));
    // Needs the UserDataStore provider assigned above.
    this.dailyJokeServiceManagerProvider = DoubleCheck.provider(ProvideDailyJokeServiceManagerFactory.create(appModuleParam, contextProvider, userDataStoreProvider));
    // The tracker is read by 22 of the 27 fill methods. It needs only the Context provider.
    this.analyticsTrackerProvider = DoubleCheck.provider(ProvideAnalyticsTrackerFactory.create(appModuleParam, contextProvider));
    // Takes four other providers. All of them, including the AppConfig provider, must already be
    // assigned above.
    this.authInterceptorProvider = DoubleCheck.provider(ProvideAuthInterceptorFactory.create(appModuleParam, contextProvider, userProfileCheckerProvider, firebaseAuthHolderProvider, appConfigProvider));
    // Built on top of the AuthInterceptor provider, so it has to follow it.
    this.jokeApiProvider = DoubleCheck.provider(ProvideApiServiceFactory.create(appModuleParam, contextProvider, authInterceptorProvider));
    // The EventBus and Application providers need nothing but the app module.
    this.eventBusProvider = DoubleCheck.provider(ProvideEventBusFactory.create(appModuleParam));
    this.applicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(appModuleParam));
    // Uses the Application provider rather than Context, so that provider must precede it.
    this.adViewPoolProvider = DoubleCheck.provider(ProvideAdViewPoolFactory.create(appModuleParam, applicationProvider));
    // Needs the UserDataStore provider. The DialogHelper provider on the next lines in turn needs
    // this one.
    this.commonCodeProvider = DoubleCheck.provider(ProvideCommonCodeFactory.create(appModuleParam, contextProvider, userDataStoreProvider));
    // Chains on the CommonCode provider.
    this.dialogHelperProvider = DoubleCheck.provider(ProvideDialogHelperFactory.create(appModuleParam, contextProvider, commonCodeProvider));
    // Needs only the database module, but it must stay above the DAO provider that takes it.
    this.jokeDbProvider = DoubleCheck.provider(DatabaseFactory.create(databaseModuleParam));
    this.jokeDaoProvider = DoubleCheck.provider(DaoFactory.create(databaseModuleParam, jokeDbProvider));
    // Needs the DAO provider, which needs the database provider, plus the JokeSettings provider.
    this.jokeRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(databaseModuleParam, appConfigProvider, jokeDaoProvider, jokeSettingsProvider));
    // This is the last link of the longest database chain: application, settings, database and
    // repository must all be wired before it.
    this.jokeDbUpdaterProvider = DoubleCheck.provider(JokeDbUpdaterFactory.create(databaseModuleParam, applicationProvider, jokeSettingsProvider, jokeDbProvider, jokeRepositoryProvider));
    // Depends only on the Application provider, yet it is placed last; any spot after the
    // Application provider would work.
    this.adBannerLoaderProvider = DoubleCheck.provider(ProvideAdBannerLoaderFactory.create(appModuleParam, applicationProvider));
  }

  /**
   * Sets only the analytics tracker. The returned reference is the object that came in, and
   * injectAddJokeActivity ignores it.
   */
  private AddJokeActivity fillAddJokeActivity(AddJokeActivity instance) {
    AddJokeInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Sets eight values through AddJokeFragmentInjector. The JokeCategoryRegistry goes to
   * injectCodeBook, the JokeApi to injectRxServerApi, the AdBannerLoader to injectRewardAdManager
   * and the AdViewPool to injectListAdManager.
   */
  private AddJokeFragment fillAddJokeFragment(AddJokeFragment instance) {
    AddJokeFragmentInjector.injectCodeBook(instance, jokeCategoryRegistryProvider.get());
    AddJokeFragmentInjector.injectRxServerApi(instance, jokeApiProvider.get());
    AddJokeFragmentInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    AddJokeFragmentInjector.injectAppConfig(instance, appConfigProvider.get());
    AddJokeFragmentInjector.injectRewardAdManager(instance, adBannerLoaderProvider.get());
    AddJokeFragmentInjector.injectListAdManager(instance, adViewPoolProvider.get());
    AddJokeFragmentInjector.injectUserProvider(instance, userProfileCheckerProvider.get());
    AddJokeFragmentInjector.injectFirebase(instance, firebaseAuthHolderProvider.get());
    return instance;
  }

  /**
   * Two setters: JokeStorage goes in under injectLocaldb, and the tracker under
   * injectAnalyticsManager.
   */
  private CategoryFragment fillCategoryFragment(CategoryFragment instance) {
    CategoryFragmentInjector.injectLocaldb(instance, jokeStorageProvider.get());
    CategoryFragmentInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Receives the JokeDao directly and the JokeRepository under injectJokeDaoHelper. The DAO handed
   * here comes from the same memoized provider that the repository provider was built with.
   */
  private DailyJokeService fillDailyJokeService(DailyJokeService instance) {
    DailyJokeServiceInjector.injectJokeDataSource(instance, jokeStorageProvider.get());
    DailyJokeServiceInjector.injectUserData(instance, userDataStoreProvider.get());
    DailyJokeServiceInjector.injectSettingsManager(instance, jokeSettingsProvider.get());
    DailyJokeServiceInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    DailyJokeServiceInjector.injectJokeDaoHelper(instance, jokeRepositoryProvider.get());
    DailyJokeServiceInjector.injectJokeDao(instance, jokeDaoProvider.get());
    return instance;
  }

  /**
   * Seven setters, each fed from a memoized provider. The dashboard therefore shares its
   * JokeSettings, JokeApi and JokeStorage objects with every other screen this injector fills.
   */
  private DashboardActivity fillDashboardActivity(DashboardActivity instance) {
    DashboardInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    DashboardInjector.injectUserDataStore(instance, userDataStoreProvider.get());
    DashboardInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    DashboardInjector.injectUserProfileChecker(instance, userProfileCheckerProvider.get());
    DashboardInjector.injectFirebaseAuthHolder(instance, firebaseAuthHolderProvider.get());
    DashboardInjector.injectJokeApi(instance, jokeApiProvider.get());
    DashboardInjector.injectJokeStorage(instance, jokeStorageProvider.get());
    return instance;
  }

  /**
   * JokeStorage goes in under injectLocaldb and the JokeRepository under injectJokeDaoHelper,
   * together with the shared EventBus and tracker.
   */
  private FavoriteFragment fillFavoriteFragment(FavoriteFragment instance) {
    FavoriteFragmentInjector.injectLocaldb(instance, jokeStorageProvider.get());
    FavoriteFragmentInjector.injectEventBus(instance, eventBusProvider.get());
    FavoriteFragmentInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    FavoriteFragmentInjector.injectJokeDaoHelper(instance, jokeRepositoryProvider.get());
    return instance;
  }

  /**
   * Takes no analytics tracker, only storage and the category registry.
   */
  private FilterActivity fillFilterActivity(FilterActivity instance) {
    FilterInjector.injectJokeStorage(instance, jokeStorageProvider.get());
    FilterInjector.injectJokeCategoryRegistry(instance, jokeCategoryRegistryProvider.get());
    return instance;
  }

  /**
   * Fills whatever AdManager object the caller passes. It does not read adManagerProvider, and it
   * sets the same three values as fillAdViewPool.
   */
  private AdManager fillAdManager(AdManager instance) {
    AdManagerInjector.setSettings(instance, userDataStoreProvider.get());
    AdManagerInjector.setAnalytics(instance, analyticsTrackerProvider.get());
    AdManagerInjector.setAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Five setters, drawn from the storage, settings, event bus, tracker and repository providers.
   */
  private JokeActivity fillJokeActivity(JokeActivity instance) {
    JokeInjector.injectJokeStorage(instance, jokeStorageProvider.get());
    JokeInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    JokeInjector.injectEventBus(instance, eventBusProvider.get());
    JokeInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    JokeInjector.injectJokeRepository(instance, jokeRepositoryProvider.get());
    return instance;
  }

  /**
   * Twelve setters, the widest fill here. fillUserJokeFragment sets the same twelve values in the
   * same order through UserJokeFragmentInjector, so a change to one list usually belongs in both.
   */
  private JokeFragment fillJokeFragment(JokeFragment instance) {
    JokeFragmentInjector.injectLocaldb(instance, jokeStorageProvider.get());
    JokeFragmentInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    JokeFragmentInjector.injectRxServerApi(instance, jokeApiProvider.get());
    JokeFragmentInjector.injectEventBus(instance, eventBusProvider.get());
    JokeFragmentInjector.injectAppSettings(instance, jokeSettingsProvider.get());
    JokeFragmentInjector.injectListAdManager(instance, adViewPoolProvider.get());
    JokeFragmentInjector.injectCodeBook(instance, jokeCategoryRegistryProvider.get());
    JokeFragmentInjector.injectUserData(instance, userDataStoreProvider.get());
    JokeFragmentInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    JokeFragmentInjector.injectCommonCode(instance, commonCodeProvider.get());
    JokeFragmentInjector.injectUserProvider(instance, userProfileCheckerProvider.get());
    JokeFragmentInjector.injectFirebase(instance, firebaseAuthHolderProvider.get());
    return instance;
  }

  /**
   * Six setters. fillJokesRandomActivity sets these same six plus the DAO.
   */
  private JokesActivity fillJokesActivity(JokesActivity instance) {
    JokesActivityInjector.injectJokeStorage(instance, jokeStorageProvider.get());
    JokesActivityInjector.injectJokeRepository(instance, jokeRepositoryProvider.get());
    JokesActivityInjector.injectEventBus(instance, eventBusProvider.get());
    JokesActivityInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    JokesActivityInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    JokesActivityInjector.injectAdViewPool(instance, adViewPoolProvider.get());
    return instance;
  }

  /**
   * Besides the repository, it also receives the JokeDao directly, from the same memoized DAO
   * provider.
   */
  private JokesRandomActivity fillJokesRandomActivity(JokesRandomActivity instance) {
    JokesRandomInjector.injectJokeStorage(instance, jokeStorageProvider.get());
    JokesRandomInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    JokesRandomInjector.injectEventBus(instance, eventBusProvider.get());
    JokesRandomInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    JokesRandomInjector.injectAdViewPool(instance, adViewPoolProvider.get());
    JokesRandomInjector.injectJokeRepository(instance, jokeRepositoryProvider.get());
    JokesRandomInjector.injectJokeDao(instance, jokeDaoProvider.get());
    return instance;
  }

  /**
   * Seven values, including the AdManager singleton, which is shared only with fillMyApplication,
   * and the DailyJokeServiceManager, which is shared with the settings and set-up screens.
   */
  private LauncherActivity fillLauncherActivity(LauncherActivity instance) {
    LauncherInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    LauncherInjector.injectUserDataStore(instance, userDataStoreProvider.get());
    LauncherInjector.injectAdManager(instance, adManagerProvider.get());
    LauncherInjector.injectJokeStorage(instance, jokeStorageProvider.get());
    LauncherInjector.injectDailyJokeServiceManager(instance, dailyJokeServiceManagerProvider.get());
    LauncherInjector.injectFirebaseAuthHolder(instance, firebaseAuthHolderProvider.get());
    LauncherInjector.injectUserProfileChecker(instance, userProfileCheckerProvider.get());
    return instance;
  }

  /**
   * Sets the user data store, tracker and app config, the same trio as fillAdManager.
   */
  private AdViewPool fillAdViewPool(AdViewPool instance) {
    AdViewPoolInjector.setSettings(instance, userDataStoreProvider.get());
    AdViewPoolInjector.setAnalytics(instance, analyticsTrackerProvider.get());
    AdViewPoolInjector.setAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Five setters. Unlike fillLogInFragment, this one receives JokeSettings rather than AppConfig.
   */
  private LogInActivity fillLogInActivity(LogInActivity instance) {
    LogInInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    LogInInjector.injectUserProfileChecker(instance, userProfileCheckerProvider.get());
    LogInInjector.injectFirebaseAuthHolder(instance, firebaseAuthHolderProvider.get());
    LogInInjector.injectJokeApi(instance, jokeApiProvider.get());
    LogInInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    return instance;
  }

  /**
   * Shares the checker, FirebaseAuthHolder, JokeApi and tracker with the log-in activity, and adds
   * AppConfig.
   */
  private LogInFragment fillLogInFragment(LogInFragment instance) {
    LogInFragmentInjector.injectUserProvider(instance, userProfileCheckerProvider.get());
    LogInFragmentInjector.injectFirebase(instance, firebaseAuthHolderProvider.get());
    LogInFragmentInjector.injectRxServerApi(instance, jokeApiProvider.get());
    LogInFragmentInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    LogInFragmentInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * The JokeDbUpdater it receives was wired with the Application, JokeSettings, JokeDb and
   * JokeRepository providers. The DAO, repository and storage come from the same memoized
   * providers.
   */
  private MigrationActivity fillMigrationActivity(MigrationActivity instance) {
    MigrationInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    MigrationInjector.injectJokeDbUpdater(instance, jokeDbUpdaterProvider.get());
    MigrationInjector.injectJokeStorage(instance, jokeStorageProvider.get());
    MigrationInjector.injectJokeDao(instance, jokeDaoProvider.get());
    MigrationInjector.injectJokeRepository(instance, jokeRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets JokeSettings and the AdManager singleton through setters named set rather than inject.
   */
  private MyApplication fillMyApplication(MyApplication instance) {
    MyApplicationInjector.setSettings(instance, jokeSettingsProvider.get());
    MyApplicationInjector.setAdManager(instance, adManagerProvider.get());
    return instance;
  }

  /**
   * JokeSettings goes in under injectUserSettings.
   */
  private NotificationService fillNotificationService(NotificationService instance) {
    NotificationServiceInjector.injectUserSettings(instance, jokeSettingsProvider.get());
    NotificationServiceInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Takes the same two values as fillUserProfileActivity: the tracker and the JokeApi.
   */
  private RatingActivity fillRatingActivity(RatingActivity instance) {
    RatingInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    RatingInjector.injectJokeApi(instance, jokeApiProvider.get());
    return instance;
  }

  /**
   * Receives the shared AdViewPool along with the user data store and tracker.
   */
  private RemoveAdsActivity fillRemoveAdsActivity(RemoveAdsActivity instance) {
    RemoveAdsInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    RemoveAdsInjector.injectUserDataStore(instance, userDataStoreProvider.get());
    RemoveAdsInjector.injectAdViewPool(instance, adViewPoolProvider.get());
    return instance;
  }

  /**
   * Fills an AdBannerLoader with only the app config.
   */
  private AdBannerLoader fillAdBannerLoader(AdBannerLoader instance) {
    AdBannerLoaderInjector.setAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * The same first six setters, in the same order, as fillAddJokeFragment, without the user
   * checker and FirebaseAuthHolder.
   */
  private RewardJokeFragment fillRewardJokeFragment(RewardJokeFragment instance) {
    RewardJokeFragmentInjector.injectCodeBook(instance, jokeCategoryRegistryProvider.get());
    RewardJokeFragmentInjector.injectRxServerApi(instance, jokeApiProvider.get());
    RewardJokeFragmentInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    RewardJokeFragmentInjector.injectAppConfig(instance, appConfigProvider.get());
    RewardJokeFragmentInjector.injectRewardAdManager(instance, adBannerLoaderProvider.get());
    RewardJokeFragmentInjector.injectListAdManager(instance, adViewPoolProvider.get());
    return instance;
  }

  // SetUpActivity is filled through the SettingsActivity members injector
  private SetUpActivity fillSetUpActivity(SetUpActivity instance) {
    // The same five setters in the same order as fillSettingsActivity, so these two lists are kept
    // in step.
    SettingsInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    SettingsInjector.injectDailyJokeServiceManager(instance, dailyJokeServiceManagerProvider.get());
    SettingsInjector.injectUserDataStore(instance, userDataStoreProvider.get());
    SettingsInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    SettingsInjector.injectJokeDbUpdater(instance, jokeDbUpdaterProvider.get());
    return instance;
  }

  /**
   * One of only three fill methods that pull the JokeDbUpdater, together with the set-up and
   * migration screens.
   */
  private SettingsActivity fillSettingsActivity(SettingsActivity instance) {
    SettingsInjector.injectJokeSettings(instance, jokeSettingsProvider.get());
    SettingsInjector.injectDailyJokeServiceManager(instance, dailyJokeServiceManagerProvider.get());
    SettingsInjector.injectUserDataStore(instance, userDataStoreProvider.get());
    SettingsInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    SettingsInjector.injectJokeDbUpdater(instance, jokeDbUpdaterProvider.get());
    return instance;
  }

  /**
   * Mirrors fillJokeFragment setter for setter.
   */
  private UserJokeFragment fillUserJokeFragment(UserJokeFragment instance) {
    UserJokeFragmentInjector.injectLocaldb(instance, jokeStorageProvider.get());
    UserJokeFragmentInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    UserJokeFragmentInjector.injectRxServerApi(instance, jokeApiProvider.get());
    UserJokeFragmentInjector.injectEventBus(instance, eventBusProvider.get());
    UserJokeFragmentInjector.injectAppSettings(instance, jokeSettingsProvider.get());
    UserJokeFragmentInjector.injectListAdManager(instance, adViewPoolProvider.get());
    UserJokeFragmentInjector.injectCodeBook(instance, jokeCategoryRegistryProvider.get());
    UserJokeFragmentInjector.injectUserData(instance, userDataStoreProvider.get());
    UserJokeFragmentInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    UserJokeFragmentInjector.injectCommonCode(instance, commonCodeProvider.get());
    UserJokeFragmentInjector.injectUserProvider(instance, userProfileCheckerProvider.get());
    UserJokeFragmentInjector.injectFirebase(instance, firebaseAuthHolderProvider.get());
    return instance;
  }

  /**
   * Takes the tracker and JokeApi only.
   */
  private UserProfileActivity fillUserProfileActivity(UserProfileActivity instance) {
    UserProfileInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    UserProfileInjector.injectJokeApi(instance, jokeApiProvider.get());
    return instance;
  }

  /**
   * Every override from here on has the same shape. It forwards to its fill method and drops the
   * returned reference, so the argument is changed in place.
   */
  @Override
  public void injectNotificationService(NotificationService service) {
    fillNotificationService(service);
  }

  @Override
  public void injectRewardJokeFragment(RewardJokeFragment rewardJokeFragment) {
    fillRewardJokeFragment(rewardJokeFragment);
  }

  @Override
  public void injectLogInFragment(LogInFragment logInFragment) {
    fillLogInFragment(logInFragment);
  }

  @Override
  public void injectAdBannerLoader(AdBannerLoader adBannerLoader) {
    fillAdBannerLoader(adBannerLoader);
  }

  @Override
  public void injectLogInActivity(LogInActivity logInActivity) {
    fillLogInActivity(logInActivity);
  }

  @Override
  public void injectJokeActivity(JokeActivity jokeActivity) {
    fillJokeActivity(jokeActivity);
  }

  @Override
  public void injectJokesRandomActivity(JokesRandomActivity jokesRandomActivity) {
    fillJokesRandomActivity(jokesRandomActivity);
  }

  @Override
  public void injectJokeFragment(JokeFragment jokeFragment) {
    fillJokeFragment(jokeFragment);
  }

  @Override
  public void injectAddJokeFragment(AddJokeFragment addJokeFragment) {
    fillAddJokeFragment(addJokeFragment);
  }

  @Override
  public void injectMyApplication(MyApplication myApplication) {
    fillMyApplication(myApplication);
  }

  /**
   * Goes through the settings setters, so it fills the same five values as injectSettingsActivity.
   */
  @Override
  public void injectSetUpActivity(SetUpActivity setUpActivity) {
    fillSetUpActivity(setUpActivity);
  }

  @Override
  public void injectUserJokeFragment(UserJokeFragment userJokeFragment) {
    fillUserJokeFragment(userJokeFragment);
  }

  @Override
  public void injectRatingActivity(RatingActivity ratingActivity) {
    fillRatingActivity(ratingActivity);
  }

  @Override
  public void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
    fillFavoriteFragment(favoriteFragment);
  }

  @Override
  public void injectCategoryFragment(CategoryFragment categoryFragment) {
    fillCategoryFragment(categoryFragment);
  }

  @Override
  public void injectUserProfileActivity(UserProfileActivity userProfileActivity) {
    fillUserProfileActivity(userProfileActivity);
  }

  /**
   * Fills an ad helper object rather than a screen. The AdViewPool singleton from
   * adViewPoolProvider is a separate path.
   */
  @Override
  public void injectAdViewPool(AdViewPool adViewPool) {
    fillAdViewPool(adViewPool);
  }

  @Override
  public void injectDashboardActivity(DashboardActivity dashboardActivity) {
    fillDashboardActivity(dashboardActivity);
  }

  @Override
  public void injectRemoveAdsActivity(RemoveAdsActivity removeAdsActivity) {
    fillRemoveAdsActivity(removeAdsActivity);
  }

  @Override
  public void injectJokesActivity(JokesActivity jokesActivity) {
    fillJokesActivity(jokesActivity);
  }

  @Override
  public void injectFilterActivity(FilterActivity filterActivity) {
    fillFilterActivity(filterActivity);
  }

  @Override
  public void injectMigrationActivity(MigrationActivity migrationActivity) {
    fillMigrationActivity(migrationActivity);
  }

  @Override
  public void injectDailyJokeService(DailyJokeService dailyJokeService) {
    fillDailyJokeService(dailyJokeService);
  }

  @Override
  public void injectLauncherActivity(LauncherActivity launcherActivity) {
    fillLauncherActivity(launcherActivity);
  }

  /**
   * Fills the AdManager the caller passes in. The launcher and application instead receive the
   * object from adManagerProvider.
   */
  @Override
  public void injectAdManager(AdManager adManager) {
    fillAdManager(adManager);
  }

  @Override
  public void injectAddJokeActivity(AddJokeActivity addJokeActivity) {
    fillAddJokeActivity(addJokeActivity);
  }

  @Override
  public void injectSettingsActivity(SettingsActivity settingsActivity) {
    fillSettingsActivity(settingsActivity);
  }

  /**
   * Holds the two modules until build(). Each setter rejects null at once through checkNotNull,
   * which throws NullPointerException.
   */
  public static final class Builder {
    private AppModule appModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either module setter was never called. Each call makes a new
     * injector with its own singletons, even when called twice on one Builder.
     */
    public JokesInjector build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      return new DaggerJokesInjector(appModule , databaseModule);
    }

    /**
     * Returns this builder for chaining. Calling it again replaces the stored module.
     */
    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setDatabaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
