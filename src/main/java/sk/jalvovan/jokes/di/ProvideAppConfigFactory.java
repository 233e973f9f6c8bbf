/*
 * Supplies AppConfig by calling AppModule.provideAppConfig through the static proxy. No other
 * provider is needed, and each get() returns a new AppStrings object.
 */
package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sk.jalvovan.jokes.constants.AppConfig;

public final class ProvideAppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  public ProvideAppConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    // Nothing is cached, so config objects from separate get() calls are distinct instances.
    return proxyProvideAppConfig(module);
  }

  public static ProvideAppConfigFactory create(AppModule module) {
    return new ProvideAppConfigFactory(module);
  }

  /**
   * A null from provideAppConfig is rejected by Preconditions.checkNotNull with the message shown.
   */
  public static AppConfig proxyProvideAppConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
