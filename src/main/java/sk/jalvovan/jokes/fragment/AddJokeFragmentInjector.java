/*
 * Static setters that place each dependency directly into the matching field of an
 * AddJokeFragment. Each setter only assigns, so those fields must be visible within this package,
 * and the caller decides which of them are set and when. Field names differ from their types:
 * codeBook receives a JokeCategoryRegistry, listAdManager an AdViewPool, rewardAdManager an
 * AdBannerLoader, rxServerApi a JokeApi and userProvider a UserProfileChecker.
 */
package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.ads.AdBannerLoader;
import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

public final class AddJokeFragmentInjector {
    public static void injectAnalyticsManager(AddJokeFragment target, AnalyticsTracker value) {
        target.analyticsManager = value;
    }

    public static void injectAppConfig(AddJokeFragment target, AppConfig value) {
        target.appConfig = value;
    }

    public static void injectCodeBook(AddJokeFragment target, JokeCategoryRegistry value) {
        target.codeBook = value;
    }

    public static void injectFirebase(AddJokeFragment target, FirebaseAuthHolder value) {
        target.firebase = value;
    }

    public static void injectListAdManager(AddJokeFragment target, AdViewPool value) {
        target.listAdManager = value;
    }

    public static void injectRewardAdManager(AddJokeFragment target, AdBannerLoader value) {
        target.rewardAdManager = value;
    }

    public static void injectRxServerApi(AddJokeFragment target, JokeApi value) {
        target.rxServerApi = value;
    }

    public static void injectUserProvider(AddJokeFragment target, UserProfileChecker value) {
        target.userProvider = value;
    }
}
