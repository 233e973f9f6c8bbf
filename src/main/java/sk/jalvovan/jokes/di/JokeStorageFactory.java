/*
 * Supplies JokeStorage to the dependency graph. It resolves a Context, an AppConfig and a
 * JokeCategoryRegistry from their providers and hands them, with the stored DatabaseModule, to the
 * static provideJokeStorage. Nothing is cached between get() calls, so each call reaches the
 * module method again with freshly resolved arguments.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.settings.JokeStorage;

/**
 * Dagger factory for JokeStorage. The module's newJokeStorage builds it from a Context, the app
 * config and the category registry.
 */
public final class JokeStorageFactory implements Factory<JokeStorage> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> configProvider;

  private final Provider<JokeCategoryRegistry> categoryRegistryProvider;

  public JokeStorageFactory(DatabaseModule module, Provider<Context> contextProvider,
      Provider<AppConfig> configProvider, Provider<JokeCategoryRegistry> categoryRegistryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.categoryRegistryProvider = categoryRegistryProvider;
  }

  @Override
  public JokeStorage get() {
    // Providers are resolved left to right: context, then config, then category registry. If any
    // of them throws, the rest are not asked.
    return provideJokeStorage(module, contextProvider.get(), configProvider.get(), categoryRegistryProvider.get());
  }

  public static JokeStorageFactory create(DatabaseModule module, Provider<Context> contextProvider,
      Provider<AppConfig> configProvider, Provider<JokeCategoryRegistry> categoryRegistryProvider) {
    return new JokeStorageFactory(module, contextProvider, configProvider, categoryRegistryProvider);
  }

  /**
   * Callable without a factory instance. A null from newJokeStorage becomes a NullPointerException
   * carrying the message below.
   */
  public static JokeStorage provideJokeStorage(DatabaseModule instance, Context context,
      AppConfig config, JokeCategoryRegistry categoryRegistry) {
    return Preconditions.checkNotNull(instance.newJokeStorage(context, config, categoryRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
