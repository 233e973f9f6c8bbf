/*
 * Dagger factory for JokeDb. get() calls DatabaseModule.getDatabase again on each call, and
 * provideDatabase turns a null return into a NullPointerException instead of passing it on.
 */
package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sk.jalvovan.jokes.db.jokes.JokeDb;

public final class DatabaseFactory implements Factory<JokeDb> {
  private final DatabaseModule module;

  public DatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public JokeDb get() {
    return provideDatabase(module);
  }

  public static DatabaseFactory create(DatabaseModule module) {
    return new DatabaseFactory(module);
  }

  public static JokeDb provideDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.getDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
