package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sk.jalvovan.jokes.constants.AppConfig;

/**
 * Factory for AppConfig. Each get() returns a new AppStrings from the module.
 */
public final class ProvideListenerFactory implements Factory<AppConfig> {
  private final AppModule module;

  public ProvideListenerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return proxyProvideListener(module);
  }

  public static ProvideListenerFactory create(AppModule module) {
    return new ProvideListenerFactory(module);
  }

  /**
   * A null from provideListener is rejected by Preconditions.checkNotNull with the message shown.
   */
  public static AppConfig proxyProvideListener(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
