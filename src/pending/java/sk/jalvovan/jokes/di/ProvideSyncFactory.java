package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.util.CommonCode;
import sk.jalvovan.jokes.util.DialogHelper;

/**
 * Factory for DialogHelper. It depends on a CommonCode taken from updaterProvider on each get().
 */
public final class ProvideSyncFactory implements b_2<DialogHelper> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<CommonCode> updaterProvider;

  public ProvideSyncFactory(AppModule module, a_2<Context> contextProvider,
      a_2<CommonCode> updaterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.updaterProvider = updaterProvider;
  }

  @Override
  public DialogHelper get() {
    return proxyProvideSync(module, contextProvider.get(), updaterProvider.get());
  }

  public static ProvideSyncFactory create(AppModule module,
      a_2<Context> contextProvider, a_2<CommonCode> updaterProvider) {
    return new ProvideSyncFactory(module, contextProvider, updaterProvider);
  }

  /**
   * Forwards to provideSync. A null result is rejected by d_2.c instead of being returned.
   */
  public static DialogHelper proxyProvideSync(AppModule instance, Context context,
      CommonCode updater) {
    return d_2.c(instance.provideSync(context, updater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
