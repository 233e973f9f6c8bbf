package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.network.AuthInterceptor;
import sk.jalvovan.jokes.network.JokeApi;

/**
 * Factory for JokeApi. Every get() runs provideApiService, which builds a new HTTP client and API
 * proxy.
 */
public final class ProvideApiServiceFactory implements b_2<JokeApi> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<AuthInterceptor> repositoryProvider;

  public ProvideApiServiceFactory(AppModule module, a_2<Context> contextProvider,
      a_2<AuthInterceptor> repositoryProvider) {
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
      a_2<Context> contextProvider, a_2<AuthInterceptor> repositoryProvider) {
    return new ProvideApiServiceFactory(module, contextProvider, repositoryProvider);
  }

  /**
   * Argument order must match provideApiService. A null result is rejected by d_2.c.
   */
  public static JokeApi proxyProvideApiService(AppModule instance, Context context,
      AuthInterceptor repository) {
    return d_2.c(instance.provideApiService(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
