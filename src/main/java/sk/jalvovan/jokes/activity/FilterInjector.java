package sk.jalvovan.jokes.activity;

import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.settings.JokeStorage;

/**
 * Assigns FilterActivity dependencies. JokeCategoryRegistry goes into codeBook and JokeStorage
 * goes into localdb.
 */
public final class FilterInjector {
    public static void injectJokeCategoryRegistry(final FilterActivity activity, final JokeCategoryRegistry objectToFill) {
        activity.codeBook = objectToFill;
    }

    public static void injectJokeStorage(final FilterActivity activity, final JokeStorage objectToFill) {
        activity.localdb = objectToFill;
    }
}
