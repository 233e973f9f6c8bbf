package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.settings.JokeSettings;

/**
 * Factory for JokeSettings. It needs the context and the UserProfileChecker, and both are fetched
 * from their providers on each get().
 */
public final class ProvideJokeSettingsFactory implements Factory<JokeSettings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserProfileChecker> authProvider;

  public ProvideJokeSettingsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UserProfileChecker> authProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
  }

  @Override
  public JokeSettings get() {
    return proxyProvideStorage(module, contextProvider.get(), authProvider.get());
  }

  public static ProvideJokeSettingsFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<UserProfileChecker> authProvider) {
    return new ProvideJokeSettingsFactory(module, contextProvider, authProvider);
  }

  /**
   * Passes the arguments straight to the module. A null result is rejected by Preconditions.checkNotNull instead of
   * being returned.
   */
  public static JokeSettings proxyProvideStorage(AppModule instance, Context context,
      UserProfileChecker auth) {
    return Preconditions.checkNotNull(instance.provideStorage(context, auth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
