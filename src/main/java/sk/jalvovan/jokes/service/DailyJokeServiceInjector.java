/*
 * Static setters that each write one dependency into a DailyJokeService field, so the service can
 * be filled from outside. Some method names differ from the fields and types they set.
 * injectJokeDataSource stores a JokeStorage in preferencesStore, injectSettingsManager a
 * JokeSettings in appSettings, and injectJokeDaoHelper a JokeRepository in jokeDaoHelper. Each
 * setter assigns only its own field.
 */
package sk.jalvovan.jokes.service;

import sk.jalvovan.jokes.db.jokes.JokeDao;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.settings.UserDataStore;

/**
 * Field injection for DailyJokeService.
 */
public final class DailyJokeServiceInjector {
    public static void injectJokeDataSource(DailyJokeService service, JokeStorage value) {
        service.preferencesStore = value;
    }

    public static void injectUserData(DailyJokeService service, UserDataStore value) {
        service.userData = value;
    }

    public static void injectSettingsManager(DailyJokeService service, JokeSettings value) {
        service.appSettings = value;
    }

    public static void injectAnalyticsManager(DailyJokeService service, AnalyticsTracker value) {
        service.analyticsManager = value;
    }

    public static void injectJokeDaoHelper(DailyJokeService service, JokeRepository value) {
        service.jokeDaoHelper = value;
    }

    public static void injectJokeDao(DailyJokeService service, JokeDao value) {
        service.jokeDao = value;
    }
}
