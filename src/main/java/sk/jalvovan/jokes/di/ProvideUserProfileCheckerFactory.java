package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

/**
 * Factory for UserProfileChecker. It is built from the auth object held by the FirebaseAuthHolder
 * taken from firebaseAuthHolderProvider.
 */
public final class ProvideUserProfileCheckerFactory implements Factory<UserProfileChecker> {
  private final AppModule module;

  private final Provider<FirebaseAuthHolder> firebaseAuthHolderProvider;

  public ProvideUserProfileCheckerFactory(AppModule module, Provider<FirebaseAuthHolder> firebaseAuthHolderProvider) {
    this.module = module;
    this.firebaseAuthHolderProvider = firebaseAuthHolderProvider;
  }

  @Override
  public UserProfileChecker get() {
    // The holder is taken from its provider on every get(). Each checker is therefore built from
    // whatever holder that binding hands out at that moment.
    return proxyProvideUserProfileChecker(module, firebaseAuthHolderProvider.get());
  }

  public static ProvideUserProfileCheckerFactory create(AppModule module,
      Provider<FirebaseAuthHolder> firebaseAuthHolderProvider) {
    // This is equivalent to the constructor.
    return new ProvideUserProfileCheckerFactory(module, firebaseAuthHolderProvider);
  }

  /**
   * Forwards to provideUserProfileChecker. A null result is rejected by Preconditions.checkNotNull instead of being returned.
   */
  public static UserProfileChecker proxyProvideUserProfileChecker(AppModule instance,
      FirebaseAuthHolder firebaseAuthHolder) {
    return Preconditions.checkNotNull(instance.provideUserProfileChecker(firebaseAuthHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
