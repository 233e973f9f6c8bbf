package sk.jalvovan.jokes.di;

import c.a.b_2;
import c.a.d_2;

import sk.jalvovan.jokes.ads.AdManager;

/**
 * Factory for AdManager. Every get() goes through the module and yields a new instance.
 */
public final class ProvideCacheFactory implements b_2<AdManager> {
  private final AppModule module;

  public ProvideCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AdManager get() {
    return proxyProvideCache(module);
  }

  public static ProvideCacheFactory create(AppModule module) {
    return new ProvideCacheFactory(module);
  }

  /**
   * A null from the module makes d_2.c fail with the given message instead of handing null on.
   */
  public static AdManager proxyProvideCache(AppModule instance) {
    return d_2.c(instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
