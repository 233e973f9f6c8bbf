package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.util.CommonCode;

/**
 * Factory for CommonCode. It pulls the context and a UserDataStore from providers on each get().
 */
public final class ProvideUpdaterFactory implements b_2<CommonCode> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<UserDataStore> settingsProvider;

  public ProvideUpdaterFactory(AppModule module, a_2<Context> contextProvider,
      a_2<UserDataStore> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CommonCode get() {
    return proxyProvideUpdater(module, contextProvider.get(), settingsProvider.get());
  }

  public static ProvideUpdaterFactory create(AppModule module,
      a_2<Context> contextProvider, a_2<UserDataStore> settingsProvider) {
    return new ProvideUpdaterFactory(module, contextProvider, settingsProvider);
  }

  /**
   * Forwards to provideUpdater. A null result is rejected by d_2.c with the message shown.
   */
  public static CommonCode proxyProvideUpdater(AppModule instance, Context context,
      UserDataStore settings) {
    return d_2.c(instance.provideUpdater(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
