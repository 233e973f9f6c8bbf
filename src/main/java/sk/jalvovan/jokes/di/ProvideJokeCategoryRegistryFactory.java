/*
 * Supplies JokeCategoryRegistry objects. get() resolves a Context and passes it through the static
 * proxy to AppModule.provideJokeCategoryRegistry, which builds a new registry per call.
 * DatabaseModule.newJokeStorage takes such a registry, so storage objects receive the same
 * registry only if this factory's result is cached.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.network.JokeCategoryRegistry;

public final class ProvideJokeCategoryRegistryFactory implements Factory<JokeCategoryRegistry> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideJokeCategoryRegistryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JokeCategoryRegistry get() {
    // The Context is resolved on each call, and no registry is kept between calls.
    return proxyProvideJokeCategoryRegistry(module, contextProvider.get());
  }

  public static ProvideJokeCategoryRegistryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideJokeCategoryRegistryFactory(module, contextProvider);
  }

  /**
   * A null from the module is rejected by Preconditions.checkNotNull with the message shown.
   */
  public static JokeCategoryRegistry proxyProvideJokeCategoryRegistry(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideJokeCategoryRegistry(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
