package sk.jalvovan.jokes.constants;

/**
 * The app's configuration values; each name that callers read is one of the six numbered keys.
 */
public interface AppConfig {
    /**
     * Only the six numbered keys are abstract. Each named getter below just returns one of them,
     * so changing the mapping changes which value each name yields.
     */
    String getFirstKey();

    String getSecondKey();

    String getThirdKey();

    String getFourthKey();

    String getFifthKey();

    String getSixthKey();

    default String getServerUsername() {
        return getFirstKey();
    }

    default String getServerPassword() {
        return getSecondKey();
    }

    /**
     * The AES key of the joke databases.
     */
    default String getKey() {
        return getThirdKey();
    }

    default String getAssetsKey() {
        return getFourthKey();
    }

    default String getBannerAdUnitId() {
        return getFifthKey();
    }

    default String getInterstitialAdUnitId() {
        return getSixthKey();
    }
}
