package sk.jalvovan.jokes.di;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

/**
 * Factory for UserProfileChecker. It is built from the auth object held by the FirebaseAuthHolder
 * taken from configProvider.
 */
public final class ProvideAuthFactory implements b_2<UserProfileChecker> {
  private final AppModule module;

  private final a_2<FirebaseAuthHolder> configProvider;

  public ProvideAuthFactory(AppModule module, a_2<FirebaseAuthHolder> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public UserProfileChecker get() {
    return proxyProvideAuth(module, configProvider.get());
  }

  public static ProvideAuthFactory create(AppModule module,
      a_2<FirebaseAuthHolder> configProvider) {
    return new ProvideAuthFactory(module, configProvider);
  }

  /**
   * Forwards to provideAuth. A null result is rejected by d_2.c instead of being returned.
   */
  public static UserProfileChecker proxyProvideAuth(AppModule instance,
      FirebaseAuthHolder configProvider) {
    return d_2.c(instance.provideAuth(configProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
