package sk.jalvovan.jokes.di;

import c.a.b_2;
import c.a.d_2;

import sk.jalvovan.jokes.constants.AppConfig;

/**
 * Factory for AppConfig. Each get() returns a new AppStrings from the module.
 */
public final class ProvideListenerFactory implements b_2<AppConfig> {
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
   * A null from provideListener is rejected by d_2.c with the message shown.
   */
  public static AppConfig proxyProvideListener(AppModule instance) {
    return d_2.c(instance.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
