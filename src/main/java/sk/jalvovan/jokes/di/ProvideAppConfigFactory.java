package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sk.jalvovan.jokes.constants.AppConfig;

/**
 * Factory for AppConfig. Each get() returns a new AppStrings from the module.
 */
public final class ProvideAppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  public ProvideAppConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return proxyProvideListener(module);
  }

  public static ProvideAppConfigFactory create(AppModule module) {
    return new ProvideAppConfigFactory(module);
  }

  /**
   * A null from provideListener is rejected by Preconditions.checkNotNull with the message shown.
   */
  public static AppConfig proxyProvideListener(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
