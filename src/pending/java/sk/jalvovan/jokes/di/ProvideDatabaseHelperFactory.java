package sk.jalvovan.jokes.di;

import android.app.Application;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.ads.AdViewPool;

/**
 * Factory for AdViewPool. It needs the Application itself, not a plain Context, resolved on each
 * get().
 */
public final class ProvideDatabaseHelperFactory implements b_2<AdViewPool> {
  private final AppModule module;

  private final a_2<Application> applicationProvider;

  public ProvideDatabaseHelperFactory(AppModule module,
      a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdViewPool get() {
    return proxyProvideDatabaseHelper(module, applicationProvider.get());
  }

  public static ProvideDatabaseHelperFactory create(AppModule module,
      a_2<Application> applicationProvider) {
    return new ProvideDatabaseHelperFactory(module, applicationProvider);
  }

  /**
   * A null from provideDatabaseHelper is rejected by d_2.c.
   */
  public static AdViewPool proxyProvideDatabaseHelper(AppModule instance, Application context) {
    return d_2.c(instance.provideDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
