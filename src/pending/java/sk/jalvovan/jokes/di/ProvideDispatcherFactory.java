package sk.jalvovan.jokes.di;

import android.app.Application;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.ads.AdBannerLoader;

/**
 * Factory for AdBannerLoader. The Application is resolved from its provider on each get().
 */
public final class ProvideDispatcherFactory implements b_2<AdBannerLoader> {
  private final AppModule module;

  private final a_2<Application> applicationProvider;

  public ProvideDispatcherFactory(AppModule module, a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdBannerLoader get() {
    return proxyProvideDispatcher(module, applicationProvider.get());
  }

  public static ProvideDispatcherFactory create(AppModule module,
      a_2<Application> applicationProvider) {
    return new ProvideDispatcherFactory(module, applicationProvider);
  }

  /**
   * Forwards to the module. A null result is rejected by d_2.c instead of being returned.
   */
  public static AdBannerLoader proxyProvideDispatcher(AppModule instance, Application context) {
    return d_2.c(instance.provideDispatcher(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
