/*
 * Dagger factory that supplies the JokeDao from DatabaseModule, built on the JokeDb its provider
 * returns. get() asks the database provider on each call and passes the result to the static
 * provideJokeDao. If the module returns null, provideJokeDao throws a NullPointerException instead
 * of handing the null on.
 */
package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.db.jokes.JokeDb;

public final class DaoFactory implements Factory<JokeDao> {
  private final DatabaseModule module;

  private final Provider<JokeDb> databaseProvider;

  public DaoFactory(DatabaseModule module, Provider<JokeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public JokeDao get() {
    return provideJokeDao(module, databaseProvider.get());
  }

  public static DaoFactory create(DatabaseModule module, Provider<JokeDb> databaseProvider) {
    return new DaoFactory(module, databaseProvider);
  }

  /**
   * Can be called without a factory instance, so the same null check applies on either path.
   */
  public static JokeDao provideJokeDao(DatabaseModule instance, JokeDb database) {
    return Preconditions.checkNotNull(instance.provideJokeDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
