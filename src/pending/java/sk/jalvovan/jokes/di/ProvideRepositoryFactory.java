package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.AuthInterceptor;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

/**
 * Factory for AuthInterceptor. Its four inputs come from separate providers, so each get() may
 * trigger building a UserProfileChecker, a FirebaseAuthHolder and an AppConfig.
 */
public final class ProvideRepositoryFactory implements b_2<AuthInterceptor> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<UserProfileChecker> authProvider;

  private final a_2<FirebaseAuthHolder> configProvider;

  private final a_2<AppConfig> listenerProvider;

  public ProvideRepositoryFactory(AppModule module, a_2<Context> contextProvider,
      a_2<UserProfileChecker> authProvider, a_2<FirebaseAuthHolder> configProvider,
      a_2<AppConfig> listenerProvider) {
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

  public static ProvideRepositoryFactory create(AppModule module,
      a_2<Context> contextProvider, a_2<UserProfileChecker> authProvider,
      a_2<FirebaseAuthHolder> configProvider, a_2<AppConfig> listenerProvider) {
    return new ProvideRepositoryFactory(module, contextProvider, authProvider, configProvider, listenerProvider);
  }

  /**
   * Argument order must match provideRepository. A null result is rejected by d_2.c.
   */
  public static AuthInterceptor proxyProvideRepository(AppModule instance, Context context,
      UserProfileChecker authentication, FirebaseAuthHolder firebaseNotifier, AppConfig config) {
    return d_2.c(instance.provideRepository(context, authentication, firebaseNotifier, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
