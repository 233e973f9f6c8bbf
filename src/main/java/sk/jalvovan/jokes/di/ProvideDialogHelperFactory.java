package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.ui.CommonCode;
import sk.jalvovan.jokes.ui.DialogHelper;

/**
 * Factory for DialogHelper. It depends on a CommonCode taken from updaterProvider on each get().
 */
public final class ProvideDialogHelperFactory implements Factory<DialogHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonCode> updaterProvider;

  public ProvideDialogHelperFactory(AppModule module, Provider<Context> contextProvider,
      Provider<CommonCode> updaterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.updaterProvider = updaterProvider;
  }

  @Override
  public DialogHelper get() {
    return proxyProvideSync(module, contextProvider.get(), updaterProvider.get());
  }

  public static ProvideDialogHelperFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CommonCode> updaterProvider) {
    return new ProvideDialogHelperFactory(module, contextProvider, updaterProvider);
  }

  /**
   * Forwards to provideSync. A null result is rejected by Preconditions.checkNotNull instead of being returned.
   */
  public static DialogHelper proxyProvideSync(AppModule instance, Context context,
      CommonCode updater) {
    return Preconditions.checkNotNull(instance.provideSync(context, updater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
