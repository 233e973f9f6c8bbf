/*
 * Supplies AuthInterceptor objects built from four dependencies. get() resolves a Context, a
 * UserProfileChecker, a FirebaseAuthHolder and an AppConfig, in that order, and passes them
 * through the static proxy to AppModule.provideAuthInterceptor, which creates a new interceptor
 * each time. AppModule.provideApiService installs such an interceptor on its HTTP client, so every
 * request from that client passes through it.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.AuthInterceptor;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

public final class ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * AppModule builds a UserProfileChecker from a FirebaseAuthHolder's auth object, so this
   * provider may create its own holder, separate from the one firebaseAuthHolderProvider supplies.
   */
  private final Provider<UserProfileChecker> userProfileCheckerProvider;

  /**
   * provideFirebaseAuthHolder returns a new holder per call. Unless this provider caches, the
   * holder given to the interceptor is not the one behind the checker above.
   */
  private final Provider<FirebaseAuthHolder> firebaseAuthHolderProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ProvideAuthInterceptorFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UserProfileChecker> userProfileCheckerProvider, Provider<FirebaseAuthHolder> firebaseAuthHolderProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userProfileCheckerProvider = userProfileCheckerProvider;
    this.firebaseAuthHolderProvider = firebaseAuthHolderProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AuthInterceptor get() {
    return proxyProvideAuthInterceptor(module, contextProvider.get(), userProfileCheckerProvider.get(), firebaseAuthHolderProvider.get(), appConfigProvider.get());
  }

  public static ProvideAuthInterceptorFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<UserProfileChecker> userProfileCheckerProvider,
      Provider<FirebaseAuthHolder> firebaseAuthHolderProvider, Provider<AppConfig> appConfigProvider) {
    return new ProvideAuthInterceptorFactory(module, contextProvider, userProfileCheckerProvider, firebaseAuthHolderProvider, appConfigProvider);
  }

  /**
   * Argument order must match provideAuthInterceptor. A null result is rejected by Preconditions.checkNotNull.
   */
  public static AuthInterceptor proxyProvideAuthInterceptor(AppModule instance, Context context,
      UserProfileChecker userProfileChecker, FirebaseAuthHolder firebaseAuthHolder, AppConfig config) {
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(context, userProfileChecker, firebaseAuthHolder, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
