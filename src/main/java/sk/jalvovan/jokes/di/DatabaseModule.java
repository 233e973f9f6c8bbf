/*
 * Owns one Room database, created when the module is constructed, and builds the joke data objects
 * around it. getDatabase and provideJokeDao hand out that single database and its DAO. The other
 * methods construct fresh objects from the dependencies passed in, and the updater receives both
 * the database and a repository.
 */
package sk.jalvovan.jokes.di;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.db.jokes.JokeDb;
import sk.jalvovan.jokes.db.jokes.JokeDbUpdater;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;

public class DatabaseModule {
    private JokeDb database;

    public DatabaseModule(Application application) {
        // build() does not open the file; Room opens the database named jokes on first access,
        // which by default must happen off the main thread.
        this.database = Room.databaseBuilder(application, JokeDb.class, "jokes").build();
    }

    JokeDb getDatabase() {
        return this.database;
    }

    JokeRepository newJokeRepository(AppConfig config, JokeDao jokeDao, JokeSettings settings) {
        return new JokeRepository(config, jokeDao, settings);
    }

    JokeDbUpdater newJokeDbUpdater(Application application, JokeSettings settings, JokeDb database, JokeRepository repository) {
        return new JokeDbUpdater(application, settings, database, repository);
    }

    JokeStorage newJokeStorage(Context context, AppConfig config, JokeCategoryRegistry categoryRegistry) {
        return new JokeStorage(context, config, categoryRegistry);
    }

    JokeDao provideJokeDao(JokeDb database) {
        return database.getJokeDao();
    }
}
