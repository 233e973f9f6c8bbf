/*
 * Supplies AdBannerLoader objects. get() asks applicationProvider for the Application and passes
 * it, through the static proxy, to AppModule.provideAdBannerLoader, which builds a new loader on
 * every call.
 */
package sk.jalvovan.jokes.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.ads.AdBannerLoader;

public final class ProvideAdBannerLoaderFactory implements Factory<AdBannerLoader> {
  private final AppModule module;

  /**
   * Resolved inside get() on each call, not in the constructor, so the Application only has to be
   * available once a loader is requested.
   */
  private final Provider<Application> applicationProvider;

  public ProvideAdBannerLoaderFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdBannerLoader get() {
    return proxyProvideAdBannerLoader(module, applicationProvider.get());
  }

  /**
   * Equivalent to the constructor, taking the same arguments in the same order.
   */
  public static ProvideAdBannerLoaderFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ProvideAdBannerLoaderFactory(module, applicationProvider);
  }

  /**
   * Forwards to the module. A null result is rejected by Preconditions.checkNotNull instead of being returned.
   */
  public static AdBannerLoader proxyProvideAdBannerLoader(AppModule instance, Application context) {
    return Preconditions.checkNotNull(instance.provideAdBannerLoader(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
