/*
 * Static setters that assign injected settings and the ad manager to MyApplication's
 * package-private fields, one setter per field.
 */
package sk.jalvovan.jokes;

import sk.jalvovan.jokes.ads.AdManager;
import sk.jalvovan.jokes.settings.JokeSettings;

public final class MyApplicationInjector
{
    public static void setSettings(MyApplication instance, JokeSettings value)
    {
        instance.settings = value;
    }

    public static void setAdManager(MyApplication instance, AdManager value)
    {
        instance.adManager = value;
    }
}
