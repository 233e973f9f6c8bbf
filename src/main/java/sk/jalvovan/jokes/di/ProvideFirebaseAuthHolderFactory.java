/*
 * Supplies FirebaseAuthHolder objects by resolving a Context and passing it through the static
 * proxy to AppModule.provideFirebaseAuthHolder, which returns a new holder on each call.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

/**
 * Factory for FirebaseAuthHolder. The context is resolved on each get(), though provideFirebaseAuthHolder
 * ignores it.
 */
public final class ProvideFirebaseAuthHolderFactory implements Factory<FirebaseAuthHolder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideFirebaseAuthHolderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAuthHolder get() {
    // A new holder comes back each time, so a UserProfileChecker and an AuthInterceptor built from
    // separate get() calls hold separate holders unless this factory's result is cached.
    return proxyProvideFirebaseAuthHolder(module, contextProvider.get());
  }

  public static ProvideFirebaseAuthHolderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideFirebaseAuthHolderFactory(module, contextProvider);
  }

  /**
   * A null from the module is rejected by Preconditions.checkNotNull.
   */
  public static FirebaseAuthHolder proxyProvideFirebaseAuthHolder(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFirebaseAuthHolder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
