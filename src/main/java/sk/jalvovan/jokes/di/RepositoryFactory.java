/*
 * Builds JokeRepository for the dependency graph from an AppConfig, a JokeDao and JokeSettings.
 * get() resolves the three providers on each call and passes them, with the stored DatabaseModule,
 * to provideJokeRepository. That method refuses a null repository by throwing a
 * NullPointerException, so callers never receive null from this factory.
 */
package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.settings.JokeSettings;

public final class RepositoryFactory implements Factory<JokeRepository> {
  private final DatabaseModule module;

  private final Provider<AppConfig> configProvider;

  private final Provider<JokeDao> daoProvider;

  private final Provider<JokeSettings> settingsProvider;

  public RepositoryFactory(DatabaseModule module, Provider<AppConfig> configProvider,
      Provider<JokeDao> daoProvider, Provider<JokeSettings> settingsProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.daoProvider = daoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public JokeRepository get() {
    // Order is config, DAO, then settings. Each provider is asked again on every call, because the
    // factory itself keeps no repository.
    return provideJokeRepository(module, configProvider.get(), daoProvider.get(), settingsProvider.get());
  }

  public static RepositoryFactory create(DatabaseModule module, Provider<AppConfig> configProvider,
      Provider<JokeDao> daoProvider, Provider<JokeSettings> settingsProvider) {
    return new RepositoryFactory(module, configProvider, daoProvider, settingsProvider);
  }

  public static JokeRepository provideJokeRepository(DatabaseModule instance, AppConfig config,
      JokeDao jokeDao, JokeSettings settings) {
    return Preconditions.checkNotNull(instance.newJokeRepository(config, jokeDao, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
