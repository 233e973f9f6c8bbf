package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.service.DailyJokeServiceManager;
import sk.jalvovan.jokes.settings.UserDataStore;

/**
 * Factory for DailyJokeServiceManager. The context and the UserDataStore are fetched from their
 * providers on every get().
 */
public final class ProvideServiceFactory implements b_2<DailyJokeServiceManager> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<UserDataStore> settingsProvider;

  public ProvideServiceFactory(AppModule module, a_2<Context> contextProvider,
      a_2<UserDataStore> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DailyJokeServiceManager get() {
    // The settings provider is asked on every call, so unless that provider is scoped, each
    // manager receives its own store.
    return proxyProvideService(module, contextProvider.get(), settingsProvider.get());
  }

  public static ProvideServiceFactory create(AppModule module,
      a_2<Context> contextProvider, a_2<UserDataStore> settingsProvider) {
    return new ProvideServiceFactory(module, contextProvider, settingsProvider);
  }

  /**
   * Direct pass-through to provideService. A null result is rejected by d_2.c.
   */
  public static DailyJokeServiceManager proxyProvideService(AppModule instance, Context context,
      UserDataStore settings) {
    return d_2.c(instance.provideService(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
