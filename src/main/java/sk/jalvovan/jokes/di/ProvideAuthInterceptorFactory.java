package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.AuthInterceptor;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

/**
 * Factory for AuthInterceptor. Its four inputs come from separate providers, so each get() may
 * trigger building a UserProfileChecker, a FirebaseAuthHolder and an AppConfig.
 */
public final class ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserProfileChecker> authProvider;

  private final Provider<FirebaseAuthHolder> configProvider;

  private final Provider<AppConfig> listenerProvider;

  public ProvideAuthInterceptorFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UserProfileChecker> authProvider, Provider<FirebaseAuthHolder> configProvider,
      Provider<AppConfig> listenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.configProvider = configProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Arguments are resolved in declaration order: context, then auth, then the Firebase holder,
    // then config.
    return proxyProvideRepository(module, contextProvider.get(), authProvider.get(), configProvider.get(), listenerProvider.get());
  }

  public static ProvideAuthInterceptorFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<UserProfileChecker> authProvider,
      Provider<FirebaseAuthHolder> configProvider, Provider<AppConfig> listenerProvider) {
    return new ProvideAuthInterceptorFactory(module, contextProvider, authProvider, configProvider, listenerProvider);
  }

  /**
   * Argument order must match provideRepository. A null result is rejected by Preconditions.checkNotNull.
   */
  public static AuthInterceptor proxyProvideRepository(AppModule instance, Context context,
      UserProfileChecker authentication, FirebaseAuthHolder firebaseNotifier, AppConfig config) {
    return Preconditions.checkNotNull(instance.provideRepository(context, authentication, firebaseNotifier, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
