/*
 * Supplies DailyJokeServiceManager objects. Each get() resolves a Context and a UserDataStore and
 * passes them through the static proxy to AppModule.provideDailyJokeServiceManager, which
 * constructs a new manager per call. Separate get() calls therefore yield separate managers unless
 * whoever holds this factory caches the result.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.service.DailyJokeServiceManager;
import sk.jalvovan.jokes.settings.UserDataStore;

public final class ProvideDailyJokeServiceManagerFactory implements Factory<DailyJokeServiceManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Named settings but typed UserDataStore, which is the type provideDailyJokeServiceManager
   * takes.
   */
  private final Provider<UserDataStore> settingsProvider;

  public ProvideDailyJokeServiceManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UserDataStore> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DailyJokeServiceManager get() {
    // The Context is resolved before the store, matching the parameter order of the module method.
    return proxyProvideDailyJokeServiceManager(module, contextProvider.get(), settingsProvider.get());
  }

  public static ProvideDailyJokeServiceManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<UserDataStore> settingsProvider) {
    return new ProvideDailyJokeServiceManagerFactory(module, contextProvider, settingsProvider);
  }

  /**
   * Direct pass-through to provideDailyJokeServiceManager. A null result is rejected by Preconditions.checkNotNull.
   */
  public static DailyJokeServiceManager proxyProvideDailyJokeServiceManager(AppModule instance, Context context,
      UserDataStore settings) {
    return Preconditions.checkNotNull(instance.provideDailyJokeServiceManager(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
