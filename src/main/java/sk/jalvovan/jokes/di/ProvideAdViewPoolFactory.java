/*
 * Supplies AdViewPool objects by resolving the Application on each get() and passing it to
 * AppModule.provideAdViewPool through the static proxy. The module builds a new pool per call, so
 * a single shared pool exists only if whoever holds this factory caches its result.
 */
package sk.jalvovan.jokes.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.ads.AdViewPool;

public final class ProvideAdViewPoolFactory implements Factory<AdViewPool> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ProvideAdViewPoolFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdViewPool get() {
    // The provider is called here rather than in the constructor, so each get() uses whatever the
    // provider returns at that moment.
    return proxyProvideAdViewPool(module, applicationProvider.get());
  }

  public static ProvideAdViewPoolFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ProvideAdViewPoolFactory(module, applicationProvider);
  }

  /**
   * A null from provideAdViewPool is rejected by Preconditions.checkNotNull.
   */
  public static AdViewPool proxyProvideAdViewPool(AppModule instance, Application context) {
    return Preconditions.checkNotNull(instance.provideAdViewPool(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
