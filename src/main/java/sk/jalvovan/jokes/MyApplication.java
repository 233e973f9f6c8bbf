/*
 * Application setup. In LeakCanary's analyzer process it stops after super.onCreate. Otherwise it
 * builds the Dagger component, which injects settings and the ad manager, and copies the
 * night-mode setting into darkTheme for BaseActivity to read. It then registers lifecycle
 * callbacks that keep the screen on while an activity is resumed, if the setting allows, installs
 * the RxJava error handler and initializes Mobile Ads. It also holds app-wide flags and a Billing
 * instance.
 */
package sk.jalvovan.jokes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.squareup.leakcanary.LeakCanary;

import org.solovyev.android.checkout.Billing;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

import sk.jalvovan.jokes.ads.AdManager;
import sk.jalvovan.jokes.di.AppModule;
import sk.jalvovan.jokes.di.DaggerJokesInjector;
import sk.jalvovan.jokes.di.DatabaseModule;
import sk.jalvovan.jokes.di.JokesInjector;
import sk.jalvovan.jokes.settings.JokeSettings;

public class MyApplication extends Application {
	/**
	 * settings and adManager are package-private so MyApplicationInjector can assign them.
	 */
	JokeSettings settings;
	AdManager adManager;
	private JokesInjector appComponent;
	/**
	 * A new lock is created on each resume while keep-screen-on is enabled, and it is released on
	 * pause.
	 */
	protected PowerManager.WakeLock wakeLock;
	private boolean darkTheme = false;
	/**
	 * Public mutable flags shared across screens; this class only starts them at false.
	 */
	public boolean filtersChanged = false;
	public boolean languageChanged = false;
	public boolean jokeAdded = false;
	public boolean unreadModePending = false;

	private final Billing checkout = new Billing(this, new Billing.DefaultConfiguration() {
		@Override
		public String getPublicKey() {
			return "YOUR_BILLING_PUBLIC_KEY";
		}
	});

	/**
	 * Errors of type UndeliverableException are only logged; anything else is rethrown and crashes the app.
	 */
	private void setupRxErrorHandler() {
		RxJavaPlugins.setErrorHandler(error -> {
			if (error instanceof UndeliverableException) {
				Timber.e(error, "RXJAVA_ERROR_HANDLING");
			} else {
				throw new RuntimeExecutionException(error);
			}
		});
	}

	/**
	 * Injection fills settings and adManager, so it must run before onCreate reads settings.
	 */
	private void initDagger() {
		appComponent = DaggerJokesInjector.builder()
			.setAppModule(new AppModule(this))
			.setDatabaseModule(new DatabaseModule(this))
			.build();

		getAppComponent().injectMyApplication(this);
	}

	/**
	 * Returns true in LeakCanary's analyzer process, where the app must not be set up.
	 */
	private boolean setupLeakCanary() {
		if (getApplicationContext().getResources().getBoolean(R.bool.memory_leak_detection_enabled)) {
			if (LeakCanary.isInAnalyzerProcess(this)) {
				// This process is dedicated to LeakCanary for heap analysis.
				// You should not init your app in this process.
				return true;
			}
			LeakCanary.install(this);
		}
		return false;
	}

	private void registerLifecycleCallbacks() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {

			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivityResumed(Activity activity) {
				// The setting is checked on every resume, so a change takes effect the next time
				// any activity resumes.
				keepScreenOn(activity);
			}

			@Override
			public void onActivityPaused(Activity activity) {
				releaseWakeLock();
			}

			@Override
			public void onActivityStopped(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity,
					Bundle bundle) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}
		});
	}

	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	/**
	 * When enabled, it acquires a dim wake lock and sets FLAG_KEEP_SCREEN_ON on the activity
	 * window. When disabled, it releases any held lock and clears the flag.
	 */
	public void keepScreenOn(Activity activity) {
		if (settings.isKeepScreenOn()) {
			PowerManager powerManager = (PowerManager) getSystemService(
				Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "sk.jalvovan.jokes:mywakelogtag");
			wakeLock.acquire();

			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			releaseWakeLock();

			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public Billing getCheckout() {
		return this.checkout;
	}

	public JokesInjector getAppComponent() {
		return appComponent;
	}

	public boolean isDarkTheme() {
		return darkTheme;
	}

	public void setDarkTheme(boolean darkTheme) {
		this.darkTheme = darkTheme;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (setupLeakCanary()) {
			return;
		}
		initDagger();

		// darkTheme is only a snapshot taken at startup; later changes go through setDarkTheme.
		darkTheme = settings.isNightModeEnabled();

		registerLifecycleCallbacks();
		setupRxErrorHandler();

		MobileAds.initialize(this, getResources().getString(R.string.ad_admob_app_id));
	}

	@Override
	public void onTrimMemory(int level) {
		// adManager may still be null if injection did not set it.
		if (adManager != null) {
			// Called for every trim level, not only background ones.
			adManager.onAppStopped();
		}
		super.onTrimMemory(level);
	}
}
