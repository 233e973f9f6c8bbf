package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;

/**
 * Factory for AnalyticsTracker. The context is resolved from its provider on every get().
 */
public final class ProvideHelperManagerFactory implements b_2<AnalyticsTracker> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ProvideHelperManagerFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return proxyProvideHelperManager(module, contextProvider.get());
  }

  public static ProvideHelperManagerFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new ProvideHelperManagerFactory(module, contextProvider);
  }

  /**
   * Static path that callers may use directly. A null result is rejected by d_2.c.
   */
  public static AnalyticsTracker proxyProvideHelperManager(AppModule instance,
      Context context) {
    return d_2.c(instance.provideHelperManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
