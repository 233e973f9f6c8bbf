/*
 * Supplies UserDataStore objects. get() resolves a Context and passes it through the static proxy
 * to AppModule.provideUserDataStore, which returns a new SharedUserDataStore each time. CommonCode
 * and DailyJokeServiceManager both take a UserDataStore, so they share one only if this factory's
 * result is cached.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.settings.UserDataStore;

public final class ProvideUserDataStoreFactory implements Factory<UserDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideUserDataStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataStore get() {
    // No store is kept here; each get() builds another.
    return proxyProvideUserDataStore(module, contextProvider.get());
  }

  public static ProvideUserDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideUserDataStoreFactory(module, contextProvider);
  }

  /**
   * A null from the module is rejected by Preconditions.checkNotNull with the message shown.
   */
  public static UserDataStore proxyProvideUserDataStore(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideUserDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
