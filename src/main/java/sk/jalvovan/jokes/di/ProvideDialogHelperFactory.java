/*
 * Supplies DialogHelper objects. get() resolves a Context and a CommonCode and hands them through
 * the static proxy to AppModule.provideDialogHelper, which creates a new helper per call.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.ui.CommonCode;
import sk.jalvovan.jokes.ui.DialogHelper;

/**
 * Factory for DialogHelper. It depends on a CommonCode taken from commonCodeProvider on each get().
 */
public final class ProvideDialogHelperFactory implements Factory<DialogHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * If this provider is backed by the CommonCode factory, each get() here also builds a new
   * CommonCode, which in turn may pull a fresh UserDataStore.
   */
  private final Provider<CommonCode> commonCodeProvider;

  public ProvideDialogHelperFactory(AppModule module, Provider<Context> contextProvider,
      Provider<CommonCode> commonCodeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonCodeProvider = commonCodeProvider;
  }

  @Override
  public DialogHelper get() {
    // The Context is resolved first. Nothing is cached, so two get() calls produce two helpers,
    // possibly with different CommonCode objects.
    return proxyProvideDialogHelper(module, contextProvider.get(), commonCodeProvider.get());
  }

  public static ProvideDialogHelperFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CommonCode> commonCodeProvider) {
    return new ProvideDialogHelperFactory(module, contextProvider, commonCodeProvider);
  }

  /**
   * Forwards to provideDialogHelper. A null result is rejected by Preconditions.checkNotNull instead of being returned.
   */
  public static DialogHelper proxyProvideDialogHelper(AppModule instance, Context context,
      CommonCode commonCode) {
    return Preconditions.checkNotNull(instance.provideDialogHelper(context, commonCode), "Cannot return null from a non-@Nullable @Provides method");
  }
}
