package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.settings.JokeSettings;

/**
 * Factory for JokeSettings. It needs the context and the UserProfileChecker, and both are fetched
 * from their providers on each get().
 */
public final class ProvideStorageFactory implements b_2<JokeSettings> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<UserProfileChecker> authProvider;

  public ProvideStorageFactory(AppModule module, a_2<Context> contextProvider,
      a_2<UserProfileChecker> authProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
  }

  @Override
  public JokeSettings get() {
    return proxyProvideStorage(module, contextProvider.get(), authProvider.get());
  }

  public static ProvideStorageFactory create(AppModule module,
      a_2<Context> contextProvider, a_2<UserProfileChecker> authProvider) {
    return new ProvideStorageFactory(module, contextProvider, authProvider);
  }

  /**
   * Passes the arguments straight to the module. A null result is rejected by d_2.c instead of
   * being returned.
   */
  public static JokeSettings proxyProvideStorage(AppModule instance, Context context,
      UserProfileChecker auth) {
    return d_2.c(instance.provideStorage(context, auth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
