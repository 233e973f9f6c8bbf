/*
 * Stores joke preferences in a private SharedPreferences file and answers most boolean reads
 * through isSettingEnabled. Each language has an enabled flag and a downloaded flag. The
 * pending-size, pending-code and pending-id queries, hasDownloadedJokes and
 * areAllEnabledJokesDownloaded combine these pairs in the fixed order sk, cz, en, pl. Writes go
 * through the single editor created in the constructor and are committed at once, so a read right
 * after a write sees the new value. isReadEnabled also asks UserProfileChecker to choose its
 * default.
 */
package sk.jalvovan.jokes.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.fragment.JokeFragment;

/**
 * Backed by the private SharedPreferences file "sk.jalvovan.jokes.settings". The defaults map
 * supplies the value for any boolean key that has never been written.
 */
public class SharedJokeSettings implements JokeSettings {

    /**
     * prefs and editor come from the same file, so values written through editor are what prefs
     * returns.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Used only by isReadEnabled to pick its default.
     */
    private UserProfileChecker userProfileChecker;

    /**
     * Only keys present here may be passed to isSettingEnabled: an absent key yields null, and
     * unboxing it for getBoolean throws NullPointerException when the key was never written. Every
     * entry is false except the new-joke notification.
     */
    private HashMap<String, Boolean> defaults = new HashMap<String, Boolean>() {{
        put("night_mode", false);
        put("keep_screen_on", false);

        put("cz_jokes", false);
        put("sk_jokes", false);
        put("en_jokes", false);
        put("pl_jokes", false);

        put("cz_jokes_downloaded", false);
        put("sk_jokes_downloaded", false);
        put("en_jokes_downloaded", false);
        put("pl_jokes_downloaded", false);

        put("joke_migration_done", false);

        put("read_enabled", false);

        put("receive_notification_daily_random_joke", false);
        put("receive_notification_new_joke_added", true);
    }};

    public SharedJokeSettings(Context context, UserProfileChecker userProfileChecker) {
        prefs = context.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE);
        editor = prefs.edit();

        this.userProfileChecker = userProfileChecker;
    }

    @Override
    public boolean isNightModeEnabled() {
        return isSettingEnabled("night_mode");
    }

    @Override
    public boolean isSettingEnabled(String setting) {
        // For example, on a fresh install "receive_notification_new_joke_added" reads true and
        // "night_mode" reads false.
        return prefs.getBoolean(setting, defaults.get(setting));
    }

    @Override
    public double getPendingDownloadSize() {
        // Adds a fixed amount for each language that is enabled but not downloaded; with only sk
        // and cz pending the result is 3.3 + 5.2 = 8.5, subject to double rounding.
        double size = 0d;

        if (isSkJokesEnabled() && !isSkJokesDownloaded()) {
            size += 3.3;
        }

        if (isCzJokesEnabled() && !isCzJokesDownloaded()) {
            size += 5.2;
        }

        if (isEnJokesEnabled() && !isEnJokesDownloaded()) {
            size += 2.7;
        }


        if (isPlJokesEnabled() && !isPlJokesDownloaded()) {
            size += 3.6;
        }

        return size;
    }

    @Override
    public List<String> getPendingLanguageCodes() {
        // Codes are added in sk, cz, en, pl order and only for enabled languages not yet
        // downloaded; the list is empty when nothing is pending.
        List<String> languages = new ArrayList<>();

        if (isSkJokesEnabled() && !isSkJokesDownloaded()) {
            languages.add("sk");
        }

        if (isCzJokesEnabled() && !isCzJokesDownloaded()) {
            languages.add("cz");
        }

        if (isEnJokesEnabled() && !isEnJokesDownloaded()) {
            languages.add("en");
        }

        if (isPlJokesEnabled() && !isPlJokesDownloaded()) {
            languages.add("pl");
        }

        return languages;
    }

    @Override
    public boolean isPlJokesEnabled() {
        return isSettingEnabled("pl_jokes");
    }

    @Override
    public boolean isReadEnabled() {
        // The stored value always wins; only when nothing is stored does a non-null Google
        // provider from UserProfileChecker turn the false default into true.
        boolean def = defaults.get("read_enabled");
        if (userProfileChecker.getGoogleProviderInfo() != null) {
            def = true;
        }

        return prefs.getBoolean("read_enabled", def);
    }

    @Override
    public boolean isDailyRandomJokeNotificationEnabled() {
        return isSettingEnabled("receive_notification_daily_random_joke");
    }

    @Override
    public JokeFragment.ScreenType getOnlineJokeSortType() {
        // Falls back to HOT when nothing is stored; a stored string that is not a ScreenType
        // constant name makes valueOf throw IllegalArgumentException.
        return JokeFragment.ScreenType.valueOf(prefs.getString("online_joke_sort_type", JokeFragment.ScreenType.HOT.name()));
    }

    @Override
    public List<Integer> getPendingLanguageIds() {
        // Uses the ids sk=1, cz=2, en=3, pl=4, the same mapping as getEnabledLanguageIds, and the
        // same pending test as getPendingLanguageCodes.
        List<Integer> ids = new ArrayList<>();

        if (isSkJokesEnabled() && !isSkJokesDownloaded()) {
            ids.add(1);
        }

        if (isCzJokesEnabled() && !isCzJokesDownloaded()) {
            ids.add(2);
        }

        if (isEnJokesEnabled() && !isEnJokesDownloaded()) {
            ids.add(3);
        }

        if (isPlJokesEnabled() && !isPlJokesDownloaded()) {
            ids.add(4);
        }

        return ids;
    }

    @Override
    public void setOnlineJokeSortType(JokeFragment.ScreenType type) {
        // commit writes synchronously; a null type throws NullPointerException from name() before
        // anything is written.
        editor.putString("online_joke_sort_type", type.name()).commit();
    }

    @Override
    public boolean isNewJokeNotificationEnabled() {
        return isSettingEnabled("receive_notification_new_joke_added");
    }

    @Override
    public boolean hasDownloadedJokes() {

        // Returns true as soon as one language is both enabled and downloaded; a downloaded
        // language that is disabled does not count.
        if(isSkJokesEnabled() && isSkJokesDownloaded()){
            return true;
        }
        if(isCzJokesEnabled() && isCzJokesDownloaded()){
            return true;
        }
        if(isEnJokesEnabled() && isEnJokesDownloaded()){
            return true;
        }
        if(isPlJokesEnabled() && isPlJokesDownloaded()){
            return true;
        }
        return false;
    }

    @Override
    public boolean isCzJokesEnabled() {
        return isSettingEnabled("cz_jokes");
    }

    @Override
    public boolean isKeepScreenOn() {
        return isSettingEnabled("keep_screen_on");
    }

    @Override
    public boolean areAllEnabledJokesDownloaded() {
        // With no language enabled every check is skipped and the result is true; in general this
        // is true exactly when getPendingLanguageIds would return an empty list.
        if (isSkJokesEnabled() && !isSkJokesDownloaded()) {
            return false;
        }

        if (isCzJokesEnabled() && !isCzJokesDownloaded()) {
            return false;
        }

        if (isEnJokesEnabled() && !isEnJokesDownloaded()) {
            return false;
        }

        if (isPlJokesEnabled() && !isPlJokesDownloaded()) {
            return false;
        }

        return true;
    }

    @Override
    public void setLanguagesDownloaded(List<String> languages, boolean downloaded) {

        // Codes other than sk, cz, en and pl are ignored, and each matching code is committed
        // separately, so four codes cause four commits.
        if (languages.contains("sk")) {
            setFlag("sk_jokes_downloaded", downloaded);
        }
        if (languages.contains("cz")) {
            setFlag("cz_jokes_downloaded", downloaded);
        }
        if (languages.contains("en")) {
            setFlag("en_jokes_downloaded", downloaded);
        }
        if (languages.contains("pl")) {
            setFlag("pl_jokes_downloaded", downloaded);
        }
    }

    @Override
    public boolean isJokeMigrationDone() {
        return isSettingEnabled("joke_migration_done");
    }

    @Override
    public boolean isSkJokesEnabled() {
        return isSettingEnabled("sk_jokes");
    }

    @Override
    public void setFlag(String flag, boolean value) {
        // Accepts any key, including ones absent from defaults; commit blocks until written and
        // its boolean result is discarded.
        editor.putBoolean(flag, value).commit();
    }

    @Override
    public List<Integer> getEnabledLanguageIds() {
        // Lists every enabled language regardless of download state, in sk, cz, en, pl order.
        List<Integer> ids = new ArrayList<>();
        if (isSkJokesEnabled()) {
            ids.add(1);
        }

        if (isCzJokesEnabled()) {
            ids.add(2);
        }

        if (isEnJokesEnabled()) {
            ids.add(3);
        }

        if (isPlJokesEnabled()) {
            ids.add(4);
        }

        return ids;
    }

    @Override
    public boolean isEnJokesEnabled() {
        return isSettingEnabled("en_jokes");
    }

    /**
     * These download getters are not part of JokeSettings; code that holds only the interface sees
     * download state through the pending and all-downloaded queries.
     */
    public boolean isCzJokesDownloaded() {
        return isSettingEnabled("cz_jokes_downloaded");
    }

    public boolean isEnJokesDownloaded() {
        return isSettingEnabled("en_jokes_downloaded");

    }

    public boolean isPlJokesDownloaded() {
        return isSettingEnabled("pl_jokes_downloaded");

    }

    public boolean isSkJokesDownloaded() {
        return isSettingEnabled("sk_jokes_downloaded");

    }
}
