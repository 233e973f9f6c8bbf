/*
 * Builds the app-wide objects from a single Application. The constructor stores the application
 * and its application context, and every provide method constructs a fresh object from the
 * dependencies passed in, so any sharing depends on callers caching the results. Dependencies flow
 * through parameters: for example, UserProfileChecker is built from a FirebaseAuthHolder's auth
 * object, and AuthInterceptor then receives that checker. provideApiService does the most work,
 * wrapping an OkHttp client with auth, certificate-based TLS, timeouts and optional logging in
 * Retrofit.
 */
package sk.jalvovan.jokes.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.ads.AdBannerLoader;
import sk.jalvovan.jokes.ads.AdManager;
import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.constants.AppStrings;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.AuthInterceptor;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.network.SslConfigurator;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.service.DailyJokeServiceManager;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.SharedJokeSettings;
import sk.jalvovan.jokes.settings.SharedUserDataStore;
import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.ui.CommonCode;
import sk.jalvovan.jokes.ui.DialogHelper;

public class AppModule {
    /**
     * Application context, taken once in the constructor; it lives as long as the process rather
     * than any single activity.
     */
    private Context context;
    private Application application;

    /**
     * A null application fails here with a NullPointerException from getApplicationContext, before
     * any provider can hand it out.
     */
    public AppModule(Application application) {
        this.application = application;
        this.context = this.application.getApplicationContext();
    }

    Context getContext() {
        return this.context;
    }

    Application getApplication() {
        return this.application;
    }

    AppConfig provideAppConfig() {
        return new AppStrings();
    }

    AuthInterceptor provideAuthInterceptor(Context context, UserProfileChecker userProfileChecker,
                                           FirebaseAuthHolder firebaseAuthHolder, AppConfig config) {
        return new AuthInterceptor(context, userProfileChecker, firebaseAuthHolder, config);
    }

    JokeSettings provideJokeSettings(Context context, UserProfileChecker userProfileChecker) {
        return new SharedJokeSettings(context, userProfileChecker);
    }

    UserDataStore provideUserDataStore(Context context) {
        return new SharedUserDataStore(context);
    }

    DialogHelper provideDialogHelper(Context context, CommonCode commonCode) {
        return new DialogHelper(context, commonCode);
    }

    EventBus provideEventBus() {
        return new EventBus();
    }

    UserProfileChecker provideUserProfileChecker(FirebaseAuthHolder firebaseAuthHolder) {
        return new UserProfileChecker(firebaseAuthHolder.getAuth());
    }

    FirebaseAuthHolder provideFirebaseAuthHolder(Context context) {
        return new FirebaseAuthHolder();
    }

    DailyJokeServiceManager provideDailyJokeServiceManager(Context context, UserDataStore settings) {
        return new DailyJokeServiceManager(context, settings);
    }

    JokeCategoryRegistry provideJokeCategoryRegistry(Context context) {
        return new JokeCategoryRegistry(context);
    }

    AnalyticsTracker provideAnalyticsTracker(Context context) {
        return new AnalyticsTracker(context);
    }

    /**
     * Each call builds a new Gson, TLS setup, OkHttp client and Retrofit instance; nothing is
     * reused between calls.
     */
    JokeApi provideApiService(Context context, AuthInterceptor authInterceptor) {
        // Serialized output keeps characters such as < and & unescaped. Lenient mode accepts JSON
        // that strict parsing rejects. Dates use a numeric zone offset, so a time part like
        // 10:30:00+0100 after the 'T' parses.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // Certificate assets handed to the TLS setup of the HTTP client
        ArrayList<String> pins = new ArrayList<>(Arrays.asList("crt/jalvovan_12_18_20.crt"));
        // Reads the listed certificate through the context; its socket factory, trust manager and
        // hostname verifier are installed on the client below.
        SslConfigurator sslConfigurator = new SslConfigurator(context, pins);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
        // OkHttp runs application interceptors in the order they are added, so because this one
        // comes before the logging interceptor, the logs show each request after AuthInterceptor
        // has handled it.
        okHttpClientBuilder.addInterceptor(authInterceptor);
        okHttpClientBuilder.sslSocketFactory(sslConfigurator.getSocketFactory(), sslConfigurator.getTrustManager());
        okHttpClientBuilder.hostnameVerifier(sslConfigurator.getHostnameVerifier());
        // Connect, read and write each get 60 seconds. The read and write limits apply to gaps in
        // socket activity, not to the whole call.
        okHttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);

        // The flag comes from a boolean resource; when it is true, BODY level logs request and
        // response headers and full bodies.
        if(context.getResources().getBoolean(R.bool.http_logging_enabled)) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(logging);
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so the resource value
        // must keep its trailing slash.
        retrofitBuilder.baseUrl(context.getResources().getString(R.string.server_base_url));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // create() yields the synchronous adapter, so requests run on whichever thread subscribes
        // unless callers add subscribeOn.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClientBuilder.build());

        return retrofitBuilder.build().create(JokeApi.class);
    }

    CommonCode provideCommonCode(Context context, UserDataStore settings) {
        return new CommonCode(context, settings);
    }

    AdViewPool provideAdViewPool(Application context) {
        return new AdViewPool(context);
    }

    AdManager provideAdManager() {
        return new AdManager();
    }

    AdBannerLoader provideAdBannerLoader(Application context) {
        return new AdBannerLoader(context);
    }
}
