package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sk.jalvovan.jokes.ads.AdManager;

/**
 * Factory for AdManager. Every get() goes through the module and yields a new instance.
 */
public final class ProvideAdManagerFactory implements Factory<AdManager> {
  private final AppModule module;

  /**
   * The module is the only dependency, since provideAdManager takes no arguments.
   */
  public ProvideAdManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call reaches provideAdManager again, and nothing is stored in this factory.
   */
  @Override
  public AdManager get() {
    return proxyProvideAdManager(module);
  }

  public static ProvideAdManagerFactory create(AppModule module) {
    return new ProvideAdManagerFactory(module);
  }

  /**
   * A null from the module makes Preconditions.checkNotNull fail with the given message instead of handing null on.
   */
  public static AdManager proxyProvideAdManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAdManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
