package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.settings.UserDataStore;

/**
 * Factory for UserDataStore. The context is resolved on each get(), and each call yields a new
 * SharedUserDataStore.
 */
public final class ProvideSettingsStoreFactory implements b_2<UserDataStore> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ProvideSettingsStoreFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataStore get() {
    return proxyProvideSettingsStore(module, contextProvider.get());
  }

  public static ProvideSettingsStoreFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new ProvideSettingsStoreFactory(module, contextProvider);
  }

  /**
   * A null from the module is rejected by d_2.c with the message shown.
   */
  public static UserDataStore proxyProvideSettingsStore(AppModule instance, Context context) {
    return d_2.c(instance.provideSettingsStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
