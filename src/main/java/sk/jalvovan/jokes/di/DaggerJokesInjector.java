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

/**
 * Dagger component implementation that builds every app-wide dependency once and fills the fields
 * of activities, fragments, services and helpers that cannot be constructor-injected. Every
 * provider is wrapped in DoubleCheck, so each dependency is a lazily created singleton shared by
 * all injected objects for the life of this component.
 */
public final class DaggerJokesInjector implements JokesInjector {
  private Provider<Context> context__getContextProvider;

  private Provider<FirebaseAuthHolder> api__getAuthProvider;

  private Provider<UserProfileChecker> navigator__getNavigatorProvider;

  private Provider<JokeSettings> setting__getStorageProvider;

  private Provider<AdManager> adManager__getCacheProvider;

  private Provider<UserDataStore> sync__getSettingsStoreProvider;

  private Provider<AppConfig> setting__getListenerProvider;

  private Provider<JokeCategoryRegistry> deviceStorage__getNetworkMonitorProvider;

  private Provider<JokeStorage> setting__getJokeSourceProvider;

  private Provider<DailyJokeServiceManager> account__getServiceProvider;

  private Provider<AnalyticsTracker> app__getHelperManagerProvider;

  private Provider<AuthInterceptor> validator__getRepositoryProvider;

  private Provider<JokeApi> exception__getApiServiceProvider;

  private Provider<EventBus> eventBus__getEventBusProvider;

  private Provider<Application> app__getApplicationProvider;

  private Provider<AdViewPool> app__getDatabaseHelperProvider;

  private Provider<CommonCode> network__getUpdaterProvider;

  private Provider<DialogHelper> network__getSyncProvider;

  private Provider<JokeDb> setting__getDatabaseProvider;

  private Provider<JokeDao> setting__getJokeDaoProvider;

  private Provider<JokeRepository> setting__getJokeSyncerProvider;

  private Provider<JokeDbUpdater> setting__getJokeNotifierProvider;

  private Provider<AdBannerLoader> app__getDispatcherProvider;

  /**
   * Only the Builder calls this, after both modules have been checked non-null, so initialize
   * never sees a null module.
   */
  private DaggerJokesInjector(AppModule appModuleParam,
      DatabaseModule databaseModuleParam) {
    initialize(appModuleParam, databaseModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider may only be passed to factories created after it, because the
   * field is read here at wiring time. Moving a line above the provider it consumes would hand a
   * null Provider to the factory and fail on first get(). For example, the Context provider must
   * come first since most factories take it.
   */
  private void initialize(AppModule appModuleParam, DatabaseModule databaseModuleParam) {
    // The Context singleton is the root of most other bindings. Nothing is created yet;
    // DoubleCheck defers the module call until the first get().
    this.context__getContextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModuleParam));
    this.api__getAuthProvider = DoubleCheck.provider(ProvideConfigFactory.create(appModuleParam, context__getContextProvider));
    this.navigator__getNavigatorProvider = DoubleCheck.provider(ProvideAuthFactory.create(appModuleParam, api__getAuthProvider));
    // Depends on the navigator provider, which depends on the auth provider, so lines 143 and 144
    // must stay above this one.
    this.setting__getStorageProvider = DoubleCheck.provider(ProvideStorageFactory.create(appModuleParam, context__getContextProvider, navigator__getNavigatorProvider));
    this.adManager__getCacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(appModuleParam));
    this.sync__getSettingsStoreProvider = DoubleCheck.provider(ProvideSettingsStoreFactory.create(appModuleParam, context__getContextProvider));
    this.setting__getListenerProvider = DoubleCheck.provider(ProvideListenerFactory.create(appModuleParam));
    this.deviceStorage__getNetworkMonitorProvider = DoubleCheck.provider(ProvideNetworkMonitorFactory.create(appModuleParam, context__getContextProvider));
    // This binding comes from the DatabaseModule rather than the AppModule, but it still uses
    // providers from the AppModule. Both modules must therefore be wired in this single method.
    this.setting__getJokeSourceProvider = DoubleCheck.provider(UserDataFactory.create(databaseModuleParam, context__getContextProvider, setting__getListenerProvider, deviceStorage__getNetworkMonitorProvider));
    this.account__getServiceProvider = DoubleCheck.provider(ProvideServiceFactory.create(appModuleParam, context__getContextProvider, sync__getSettingsStoreProvider));
    this.app__getHelperManagerProvider = DoubleCheck.provider(ProvideHelperManagerFactory.create(appModuleParam, context__getContextProvider));
    // Takes four other providers. All of them, including the listener provider from line 148, must
    // already be assigned above.
    this.validator__getRepositoryProvider = DoubleCheck.provider(ProvideRepositoryFactory.create(appModuleParam, context__getContextProvider, navigator__getNavigatorProvider, api__getAuthProvider, setting__getListenerProvider));
    // Built on top of the repository provider from line 153, so it has to follow it.
    this.exception__getApiServiceProvider = DoubleCheck.provider(ProvideApiServiceFactory.create(appModuleParam, context__getContextProvider, validator__getRepositoryProvider));
    this.eventBus__getEventBusProvider = DoubleCheck.provider(ProvideEventBusFactory.create(appModuleParam));
    this.app__getApplicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(appModuleParam));
    // Uses the Application provider rather than Context, so line 156 must precede it.
    this.app__getDatabaseHelperProvider = DoubleCheck.provider(ProvideDatabaseHelperFactory.create(appModuleParam, app__getApplicationProvider));
    this.network__getUpdaterProvider = DoubleCheck.provider(ProvideUpdaterFactory.create(appModuleParam, context__getContextProvider, sync__getSettingsStoreProvider));
    // Chains on the updater provider from line 158.
    this.network__getSyncProvider = DoubleCheck.provider(ProvideSyncFactory.create(appModuleParam, context__getContextProvider, network__getUpdaterProvider));
    this.setting__getDatabaseProvider = DoubleCheck.provider(DatabaseFactory.create(databaseModuleParam));
    this.setting__getJokeDaoProvider = DoubleCheck.provider(DaoFactory.create(databaseModuleParam, setting__getDatabaseProvider));
    // Needs the DAO provider (161), which needs the database provider (160), plus the storage
    // provider from line 145.
    this.setting__getJokeSyncerProvider = DoubleCheck.provider(RepositoryFactory.create(databaseModuleParam, setting__getListenerProvider, setting__getJokeDaoProvider, setting__getStorageProvider));
    // This is the last link of the longest database chain: application, storage, database and
    // syncer must all be wired before it.
    this.setting__getJokeNotifierProvider = DoubleCheck.provider(ServiceFactory.create(databaseModuleParam, app__getApplicationProvider, setting__getStorageProvider, setting__getDatabaseProvider, setting__getJokeSyncerProvider));
    // Depends only on the Application provider, yet it is placed last; any spot after line 156
    // would work.
    this.app__getDispatcherProvider = DoubleCheck.provider(ProvideDispatcherFactory.create(appModuleParam, app__getApplicationProvider));
  }

  /**
   * Each fill method calls get() on shared singletons. The first injection that touches a provider
   * triggers creation of that provider's whole dependency chain on the calling thread.
   */
  private AddJokeActivity fillAddJokeActivity(AddJokeActivity instance) {
    AddJokeInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    return instance;
  }

  private AddJokeFragment fillAddJokeFragment(AddJokeFragment instance) {
    AddJokeFragmentInjector.injectCodeBook(instance, deviceStorage__getNetworkMonitorProvider.get());
    AddJokeFragmentInjector.injectRxServerApi(instance, exception__getApiServiceProvider.get());
    AddJokeFragmentInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    AddJokeFragmentInjector.injectAppConfig(instance, setting__getListenerProvider.get());
    AddJokeFragmentInjector.injectRewardAdManager(instance, app__getDispatcherProvider.get());
    AddJokeFragmentInjector.injectListAdManager(instance, app__getDatabaseHelperProvider.get());
    AddJokeFragmentInjector.injectUserProvider(instance, navigator__getNavigatorProvider.get());
    AddJokeFragmentInjector.injectFirebase(instance, api__getAuthProvider.get());
    return instance;
  }

  private CategoryFragment fillCategoryFragment(CategoryFragment instance) {
    CategoryFragmentInjector.injectLocaldb(instance, setting__getJokeSourceProvider.get());
    CategoryFragmentInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    return instance;
  }

  private DailyJokeService fillDailyJokeService(DailyJokeService instance) {
    DailyJokeServiceInjector.injectJokeDataSource(instance, setting__getJokeSourceProvider.get());
    DailyJokeServiceInjector.injectUserData(instance, sync__getSettingsStoreProvider.get());
    DailyJokeServiceInjector.injectSettingsManager(instance, setting__getStorageProvider.get());
    DailyJokeServiceInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    DailyJokeServiceInjector.injectJokeDaoHelper(instance, setting__getJokeSyncerProvider.get());
    DailyJokeServiceInjector.injectJokeDao(instance, setting__getJokeDaoProvider.get());
    return instance;
  }

  private DashboardActivity fillDashboardActivity(DashboardActivity instance) {
    DashboardInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    DashboardInjector.injectUserDataStore(instance, sync__getSettingsStoreProvider.get());
    DashboardInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    DashboardInjector.injectUserProfileChecker(instance, navigator__getNavigatorProvider.get());
    DashboardInjector.injectFirebaseAuthHolder(instance, api__getAuthProvider.get());
    DashboardInjector.injectJokeApi(instance, exception__getApiServiceProvider.get());
    DashboardInjector.injectJokeStorage(instance, setting__getJokeSourceProvider.get());
    return instance;
  }

  private FavoriteFragment fillFavoriteFragment(FavoriteFragment instance) {
    FavoriteFragmentInjector.injectLocaldb(instance, setting__getJokeSourceProvider.get());
    FavoriteFragmentInjector.injectEventBus(instance, eventBus__getEventBusProvider.get());
    FavoriteFragmentInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    FavoriteFragmentInjector.injectJokeDaoHelper(instance, setting__getJokeSyncerProvider.get());
    return instance;
  }

  private FilterActivity fillFilterActivity(FilterActivity instance) {
    FilterInjector.injectJokeStorage(instance, setting__getJokeSourceProvider.get());
    FilterInjector.injectJokeCategoryRegistry(instance, deviceStorage__getNetworkMonitorProvider.get());
    return instance;
  }

  private AdManager fillAdManager(AdManager instance) {
    AdManagerInjector.setSettings(instance, sync__getSettingsStoreProvider.get());
    AdManagerInjector.setAnalytics(instance, app__getHelperManagerProvider.get());
    AdManagerInjector.setAppConfig(instance, setting__getListenerProvider.get());
    return instance;
  }

  private JokeActivity fillJokeActivity(JokeActivity instance) {
    JokeInjector.injectJokeStorage(instance, setting__getJokeSourceProvider.get());
    JokeInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    JokeInjector.injectEventBus(instance, eventBus__getEventBusProvider.get());
    JokeInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    JokeInjector.injectJokeRepository(instance, setting__getJokeSyncerProvider.get());
    return instance;
  }

  private JokeFragment fillJokeFragment(JokeFragment instance) {
    JokeFragmentInjector.injectLocaldb(instance, setting__getJokeSourceProvider.get());
    JokeFragmentInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    JokeFragmentInjector.injectRxServerApi(instance, exception__getApiServiceProvider.get());
    JokeFragmentInjector.injectEventBus(instance, eventBus__getEventBusProvider.get());
    JokeFragmentInjector.injectAppSettings(instance, setting__getStorageProvider.get());
    JokeFragmentInjector.injectListAdManager(instance, app__getDatabaseHelperProvider.get());
    JokeFragmentInjector.injectCodeBook(instance, deviceStorage__getNetworkMonitorProvider.get());
    JokeFragmentInjector.injectUserData(instance, sync__getSettingsStoreProvider.get());
    JokeFragmentInjector.injectDialogHelper(instance, network__getSyncProvider.get());
    JokeFragmentInjector.injectCommonCode(instance, network__getUpdaterProvider.get());
    JokeFragmentInjector.injectUserProvider(instance, navigator__getNavigatorProvider.get());
    JokeFragmentInjector.injectFirebase(instance, api__getAuthProvider.get());
    return instance;
  }

  private JokesActivity fillJokesActivity(JokesActivity instance) {
    JokesActivityInjector.injectJokeStorage(instance, setting__getJokeSourceProvider.get());
    JokesActivityInjector.injectJokeRepository(instance, setting__getJokeSyncerProvider.get());
    JokesActivityInjector.injectEventBus(instance, eventBus__getEventBusProvider.get());
    JokesActivityInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    JokesActivityInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    JokesActivityInjector.injectAdViewPool(instance, app__getDatabaseHelperProvider.get());
    return instance;
  }

  private JokesRandomActivity fillJokesRandomActivity(JokesRandomActivity instance) {
    JokesRandomInjector.injectJokeStorage(instance, setting__getJokeSourceProvider.get());
    JokesRandomInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    JokesRandomInjector.injectEventBus(instance, eventBus__getEventBusProvider.get());
    JokesRandomInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    JokesRandomInjector.injectAdViewPool(instance, app__getDatabaseHelperProvider.get());
    JokesRandomInjector.injectJokeRepository(instance, setting__getJokeSyncerProvider.get());
    JokesRandomInjector.injectJokeDao(instance, setting__getJokeDaoProvider.get());
    return instance;
  }

  private LauncherActivity fillLauncherActivity(LauncherActivity instance) {
    LauncherInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    LauncherInjector.injectUserDataStore(instance, sync__getSettingsStoreProvider.get());
    LauncherInjector.injectAdManager(instance, adManager__getCacheProvider.get());
    LauncherInjector.injectJokeStorage(instance, setting__getJokeSourceProvider.get());
    LauncherInjector.injectDailyJokeServiceManager(instance, account__getServiceProvider.get());
    LauncherInjector.injectFirebaseAuthHolder(instance, api__getAuthProvider.get());
    LauncherInjector.injectUserProfileChecker(instance, navigator__getNavigatorProvider.get());
    return instance;
  }

  private AdViewPool fillAdViewPool(AdViewPool instance) {
    AdViewPoolInjector.setSettings(instance, sync__getSettingsStoreProvider.get());
    AdViewPoolInjector.setAnalytics(instance, app__getHelperManagerProvider.get());
    AdViewPoolInjector.setAppConfig(instance, setting__getListenerProvider.get());
    return instance;
  }

  private LogInActivity fillLogInActivity(LogInActivity instance) {
    LogInInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    LogInInjector.injectUserProfileChecker(instance, navigator__getNavigatorProvider.get());
    LogInInjector.injectFirebaseAuthHolder(instance, api__getAuthProvider.get());
    LogInInjector.injectJokeApi(instance, exception__getApiServiceProvider.get());
    LogInInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    return instance;
  }

  private LogInFragment fillLogInFragment(LogInFragment instance) {
    LogInFragmentInjector.injectUserProvider(instance, navigator__getNavigatorProvider.get());
    LogInFragmentInjector.injectFirebase(instance, api__getAuthProvider.get());
    LogInFragmentInjector.injectRxServerApi(instance, exception__getApiServiceProvider.get());
    LogInFragmentInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    LogInFragmentInjector.injectAppConfig(instance, setting__getListenerProvider.get());
    return instance;
  }

  private MigrationActivity fillMigrationActivity(MigrationActivity instance) {
    MigrationInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    MigrationInjector.injectJokeDbUpdater(instance, setting__getJokeNotifierProvider.get());
    MigrationInjector.injectJokeStorage(instance, setting__getJokeSourceProvider.get());
    MigrationInjector.injectJokeDao(instance, setting__getJokeDaoProvider.get());
    MigrationInjector.injectJokeRepository(instance, setting__getJokeSyncerProvider.get());
    return instance;
  }

  private MyApplication fillMyApplication(MyApplication instance) {
    MyApplicationInjector.setSettings(instance, setting__getStorageProvider.get());
    MyApplicationInjector.setAdManager(instance, adManager__getCacheProvider.get());
    return instance;
  }

  private NotificationService fillNotificationService(NotificationService instance) {
    NotificationServiceInjector.injectUserSettings(instance, setting__getStorageProvider.get());
    NotificationServiceInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    return instance;
  }

  private RatingActivity fillRatingActivity(RatingActivity instance) {
    RatingInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    RatingInjector.injectJokeApi(instance, exception__getApiServiceProvider.get());
    return instance;
  }

  private RemoveAdsActivity fillRemoveAdsActivity(RemoveAdsActivity instance) {
    RemoveAdsInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    RemoveAdsInjector.injectUserDataStore(instance, sync__getSettingsStoreProvider.get());
    RemoveAdsInjector.injectAdViewPool(instance, app__getDatabaseHelperProvider.get());
    return instance;
  }

  /**
   * Fills an AdBannerLoader with only the app config.
   */
  private AdBannerLoader fillAdBannerLoader(AdBannerLoader instance) {
    AdBannerLoaderInjector.setAppConfig(instance, setting__getListenerProvider.get());
    return instance;
  }

  private RewardJokeFragment fillRewardJokeFragment(RewardJokeFragment instance) {
    RewardJokeFragmentInjector.injectCodeBook(instance, deviceStorage__getNetworkMonitorProvider.get());
    RewardJokeFragmentInjector.injectRxServerApi(instance, exception__getApiServiceProvider.get());
    RewardJokeFragmentInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    RewardJokeFragmentInjector.injectAppConfig(instance, setting__getListenerProvider.get());
    RewardJokeFragmentInjector.injectRewardAdManager(instance, app__getDispatcherProvider.get());
    RewardJokeFragmentInjector.injectListAdManager(instance, app__getDatabaseHelperProvider.get());
    return instance;
  }

  // SetUpActivity is filled through the SettingsActivity members injector
  private SetUpActivity fillSetUpActivity(SetUpActivity instance) {
    SettingsInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    SettingsInjector.injectDailyJokeServiceManager(instance, account__getServiceProvider.get());
    SettingsInjector.injectUserDataStore(instance, sync__getSettingsStoreProvider.get());
    SettingsInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    SettingsInjector.injectJokeDbUpdater(instance, setting__getJokeNotifierProvider.get());
    return instance;
  }

  private SettingsActivity fillSettingsActivity(SettingsActivity instance) {
    SettingsInjector.injectJokeSettings(instance, setting__getStorageProvider.get());
    SettingsInjector.injectDailyJokeServiceManager(instance, account__getServiceProvider.get());
    SettingsInjector.injectUserDataStore(instance, sync__getSettingsStoreProvider.get());
    SettingsInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    SettingsInjector.injectJokeDbUpdater(instance, setting__getJokeNotifierProvider.get());
    return instance;
  }

  private UserJokeFragment fillUserJokeFragment(UserJokeFragment instance) {
    UserJokeFragmentInjector.injectLocaldb(instance, setting__getJokeSourceProvider.get());
    UserJokeFragmentInjector.injectAnalyticsManager(instance, app__getHelperManagerProvider.get());
    UserJokeFragmentInjector.injectRxServerApi(instance, exception__getApiServiceProvider.get());
    UserJokeFragmentInjector.injectEventBus(instance, eventBus__getEventBusProvider.get());
    UserJokeFragmentInjector.injectAppSettings(instance, setting__getStorageProvider.get());
    UserJokeFragmentInjector.injectListAdManager(instance, app__getDatabaseHelperProvider.get());
    UserJokeFragmentInjector.injectCodeBook(instance, deviceStorage__getNetworkMonitorProvider.get());
    UserJokeFragmentInjector.injectUserData(instance, sync__getSettingsStoreProvider.get());
    UserJokeFragmentInjector.injectDialogHelper(instance, network__getSyncProvider.get());
    UserJokeFragmentInjector.injectCommonCode(instance, network__getUpdaterProvider.get());
    UserJokeFragmentInjector.injectUserProvider(instance, navigator__getNavigatorProvider.get());
    UserJokeFragmentInjector.injectFirebase(instance, api__getAuthProvider.get());
    return instance;
  }

  private UserProfileActivity fillUserProfileActivity(UserProfileActivity instance) {
    UserProfileInjector.injectAnalyticsTracker(instance, app__getHelperManagerProvider.get());
    UserProfileInjector.injectJokeApi(instance, exception__getApiServiceProvider.get());
    return instance;
  }

  /**
   * Each public inject method just delegates to its private fill method. The instance is changed
   * in place, and the returned reference is discarded.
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
   * Both modules are required. build() throws if either setter was not called, and each setter
   * rejects null right away.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * Holds the DatabaseModule even though the field and its setter are named serviceModule.
     */
    private DatabaseModule serviceModule;

    private Builder() {
    }

    /**
     * Each call creates a new component with its own set of singletons. Objects injected by two
     * different components therefore do not share instances.
     */
    public JokesInjector build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(serviceModule, DatabaseModule.class);
      return new DaggerJokesInjector(appModule , serviceModule);
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setServiceModule(DatabaseModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
