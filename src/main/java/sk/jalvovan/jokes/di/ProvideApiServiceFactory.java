package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.network.AuthInterceptor;
import sk.jalvovan.jokes.network.JokeApi;

/**
 * Factory for JokeApi. Every get() runs provideApiService, which builds a new HTTP client and API
 * proxy.
 */
public final class ProvideApiServiceFactory implements Factory<JokeApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthInterceptor> repositoryProvider;

  public ProvideApiServiceFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AuthInterceptor> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JokeApi get() {
    // Cache the result or scope this factory, or each call repeats the TLS and client setup.
    return proxyProvideApiService(module, contextProvider.get(), repositoryProvider.get());
  }

  public static ProvideApiServiceFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AuthInterceptor> repositoryProvider) {
    return new ProvideApiServiceFactory(module, contextProvider, repositoryProvider);
  }

  /**
   * Argument order must match provideApiService. A null result is rejected by Preconditions.checkNotNull.
   */
  public static JokeApi proxyProvideApiService(AppModule instance, Context context,
      AuthInterceptor repository) {
    return Preconditions.checkNotNull(instance.provideApiService(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
