/*
 * Fills a MigrationActivity's fields for settings, raw DAO access, the repository, the database
 * updater and local storage, with one plain assignment per static method.
 */
package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.db.jokes.JokeDbUpdater;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;

public final class MigrationInjector {
    public static void injectJokeSettings(final MigrationActivity activity, final JokeSettings objectToFill) {
        activity.appSettings = objectToFill;
    }

    public static void injectJokeDao(final MigrationActivity activity, final JokeDao objectToFill) {
        activity.jokeDao = objectToFill;
    }

    /**
     * The JokeRepository lands in jokeDaoHelper, which is separate from the jokeDao field that
     * holds the plain JokeDao.
     */
    public static void injectJokeRepository(final MigrationActivity activity, final JokeRepository objectToFill) {
        activity.jokeDaoHelper = objectToFill;
    }

    /**
     * JokeDbUpdater goes into jokeDbDownloader, the same field name SettingsInjector uses.
     */
    public static void injectJokeDbUpdater(final MigrationActivity activity, final JokeDbUpdater objectToFill) {
        activity.jokeDbDownloader = objectToFill;
    }

    /**
     * The JokeStorage goes into localdb, not into appSettings.
     */
    public static void injectJokeStorage(final MigrationActivity activity, final JokeStorage objectToFill) {
        activity.localdb = objectToFill;
    }
}
