package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.network.JokeCategoryRegistry;

/**
 * Factory for JokeCategoryRegistry. The context is resolved from its provider on each get().
 */
public final class ProvideNetworkMonitorFactory implements b_2<JokeCategoryRegistry> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ProvideNetworkMonitorFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JokeCategoryRegistry get() {
    return proxyProvideNetworkMonitor(module, contextProvider.get());
  }

  public static ProvideNetworkMonitorFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new ProvideNetworkMonitorFactory(module, contextProvider);
  }

  /**
   * A null from the module is rejected by d_2.c with the message shown.
   */
  public static JokeCategoryRegistry proxyProvideNetworkMonitor(AppModule instance, Context context) {
    return d_2.c(instance.provideNetworkMonitor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
