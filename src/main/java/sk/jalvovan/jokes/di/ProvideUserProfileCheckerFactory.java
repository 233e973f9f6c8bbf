package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

/**
 * Factory for UserProfileChecker. It is built from the auth object held by the FirebaseAuthHolder
 * taken from configProvider.
 */
public final class ProvideUserProfileCheckerFactory implements Factory<UserProfileChecker> {
  private final AppModule module;

  private final Provider<FirebaseAuthHolder> configProvider;

  public ProvideUserProfileCheckerFactory(AppModule module, Provider<FirebaseAuthHolder> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public UserProfileChecker get() {
    return proxyProvideAuth(module, configProvider.get());
  }

  public static ProvideUserProfileCheckerFactory create(AppModule module,
      Provider<FirebaseAuthHolder> configProvider) {
    return new ProvideUserProfileCheckerFactory(module, configProvider);
  }

  /**
   * Forwards to provideAuth. A null result is rejected by Preconditions.checkNotNull instead of being returned.
   */
  public static UserProfileChecker proxyProvideAuth(AppModule instance,
      FirebaseAuthHolder configProvider) {
    return Preconditions.checkNotNull(instance.provideAuth(configProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
