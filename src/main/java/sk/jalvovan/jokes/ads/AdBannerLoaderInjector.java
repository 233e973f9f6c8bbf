package sk.jalvovan.jokes.ads;

import sk.jalvovan.jokes.constants.AppConfig;

/** Injects dependencies into the fields in {@code AdBannerLoader}. */
public final class AdBannerLoaderInjector {

  /**
   * Sets the config field directly and does no checking.
   */
  public static void setAppConfig(AdBannerLoader adBannerLoader, AppConfig appConfig) {
    // A later call overwrites the earlier config, and null is stored as given.
    adBannerLoader.appConfig = appConfig;
  }
}
