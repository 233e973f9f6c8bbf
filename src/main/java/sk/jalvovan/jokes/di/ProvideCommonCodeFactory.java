/*
 * Supplies CommonCode objects. get() resolves a Context and a UserDataStore and passes them
 * through the static proxy to AppModule.provideCommonCode, which builds a new CommonCode per call.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.ui.CommonCode;

public final class ProvideCommonCodeFactory implements Factory<CommonCode> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * AppModule creates a new SharedUserDataStore per call, so without caching each CommonCode gets
   * its own store object over the same context.
   */
  private final Provider<UserDataStore> settingsProvider;

  public ProvideCommonCodeFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UserDataStore> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CommonCode get() {
    // Both providers are called on every get(), context first, matching the module method's
    // parameter order.
    return proxyProvideCommonCode(module, contextProvider.get(), settingsProvider.get());
  }

  public static ProvideCommonCodeFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<UserDataStore> settingsProvider) {
    return new ProvideCommonCodeFactory(module, contextProvider, settingsProvider);
  }

  /**
   * Forwards to provideCommonCode. A null result is rejected by Preconditions.checkNotNull with the message shown.
   */
  public static CommonCode proxyProvideCommonCode(AppModule instance, Context context,
      UserDataStore settings) {
    return Preconditions.checkNotNull(instance.provideCommonCode(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
