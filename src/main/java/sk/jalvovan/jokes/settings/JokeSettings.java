/*
 * Declares the joke settings contract: display switches, per-language enabled and downloaded
 * state, notification switches and the online joke sort order. SharedJokeSettings implements it
 * over SharedPreferences.
 */
package sk.jalvovan.jokes.settings;

import java.util.List;

import sk.jalvovan.jokes.fragment.JokeFragment;

public interface JokeSettings {

    boolean isNightModeEnabled();

    /**
     * Takes the raw preference key; in SharedJokeSettings a key with no defaults entry throws when
     * never written.
     */
    boolean isSettingEnabled(String setting);

    double getPendingDownloadSize();

    List<String> getPendingLanguageCodes();

    boolean isPlJokesEnabled();

    boolean isReadEnabled();

    boolean isDailyRandomJokeNotificationEnabled();

    JokeFragment.ScreenType getOnlineJokeSortType();

    List<Integer> getPendingLanguageIds();

    void setOnlineJokeSortType(JokeFragment.ScreenType type);

    boolean isNewJokeNotificationEnabled();

    boolean hasDownloadedJokes();

    boolean isCzJokesEnabled();

    boolean isKeepScreenOn();

    boolean areAllEnabledJokesDownloaded();

    void setLanguagesDownloaded(List<String> languages, boolean downloaded);

    boolean isJokeMigrationDone();

    boolean isSkJokesEnabled() ;

    /**
     * setLanguagesDownloaded in SharedJokeSettings writes its downloaded flags through this
     * method.
     */
    void setFlag(String flag, boolean value);

    List<Integer> getEnabledLanguageIds();

    boolean isEnJokesEnabled();
}
