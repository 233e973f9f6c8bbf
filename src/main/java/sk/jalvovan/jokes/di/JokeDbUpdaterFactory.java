/*
 * Dagger factory for JokeDbUpdater. Its four providers, for the Application, JokeSettings, JokeDb
 * and JokeRepository, are each resolved on every get() call. Their results go to
 * DatabaseModule.newJokeDbUpdater through the static provideJokeDbUpdater. The factory keeps no
 * created updater between calls, so each get() reaches the module method again.
 */
package sk.jalvovan.jokes.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.jalvovan.jokes.db.jokes.JokeDb;
import sk.jalvovan.jokes.db.jokes.JokeDbUpdater;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.settings.JokeSettings;

public final class JokeDbUpdaterFactory implements Factory<JokeDbUpdater> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<JokeSettings> settingsProvider;

  private final Provider<JokeDb> databaseProvider;

  private final Provider<JokeRepository> repositoryProvider;

  public JokeDbUpdaterFactory(DatabaseModule module, Provider<Application> applicationProvider,
      Provider<JokeSettings> settingsProvider, Provider<JokeDb> databaseProvider,
      Provider<JokeRepository> repositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JokeDbUpdater get() {
    // Java evaluates these arguments left to right: application, settings, database, then
    // repository. A provider that throws stops the later ones from being asked at all.
    return provideJokeDbUpdater(module, applicationProvider.get(), settingsProvider.get(), databaseProvider.get(), repositoryProvider.get());
  }

  /**
   * Gives the same result as the constructor; both only store the module and the four providers
   * without resolving any of them.
   */
  public static JokeDbUpdaterFactory create(DatabaseModule module, Provider<Application> applicationProvider,
      Provider<JokeSettings> settingsProvider, Provider<JokeDb> databaseProvider,
      Provider<JokeRepository> repositoryProvider) {
    return new JokeDbUpdaterFactory(module, applicationProvider, settingsProvider, databaseProvider, repositoryProvider);
  }

  public static JokeDbUpdater provideJokeDbUpdater(DatabaseModule instance, Application application,
      JokeSettings settings, JokeDb database, JokeRepository repository) {
    // If newJokeDbUpdater returns null, a NullPointerException is thrown here instead of returning
    // null.
    return Preconditions.checkNotNull(instance.newJokeDbUpdater(application, settings, database, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
