/*
 * Supplies the JokeApi client. get() resolves a Context and an AuthInterceptor, then the static
 * proxy calls AppModule.provideApiService, which assembles a complete Gson, OkHttp and Retrofit
 * stack. That stack is rebuilt on every get(), so callers needing one shared client must cache the
 * result rather than call get() repeatedly.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.network.AuthInterceptor;
import sk.jalvovan.jokes.network.JokeApi;

public final class ProvideApiServiceFactory implements Factory<JokeApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public ProvideApiServiceFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public JokeApi get() {
    // The Context is resolved before the interceptor. If authInterceptorProvider builds a new
    // interceptor each time, each client gets its own.
    return proxyProvideApiService(module, contextProvider.get(), authInterceptorProvider.get());
  }

  public static ProvideApiServiceFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AuthInterceptor> authInterceptorProvider) {
    return new ProvideApiServiceFactory(module, contextProvider, authInterceptorProvider);
  }

  /**
   * Argument order must match provideApiService. A null result is rejected by Preconditions.checkNotNull.
   */
  public static JokeApi proxyProvideApiService(AppModule instance, Context context,
      AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNull(instance.provideApiService(context, authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
