/*
 * Shows interstitial ads on a timer across the app's activities. init must run first: it injects
 * the config, builds one InterstitialAd whose listener feeds load results back, starts the first
 * load and hooks the activity lifecycle callbacks. One Handler runnable marks the timer as
 * expired. tryShowAd then acts only when the timer has expired and an activity is resumed: it
 * reloads, shows the ad subject to a configured percentage, or restarts the timer. The load flags,
 * timer flags and lifecycle flags are plain fields shared by the ad listener, the lifecycle
 * callbacks and the timer runnable.
 */
package sk.jalvovan.jokes.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import javax.inject.Inject;

import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.ui.AppUtils;

public class AdManager {
  @Inject AppConfig appConfig;
  @Inject UserDataStore appSettings;
  @Inject
  AnalyticsTracker analytics;

  private Context context;
  private InterstitialAd interstitialAd;
  /**
   * True between a successful load and the next resetState; tryShowAd shows an ad only while it is
   * set.
   */
  private boolean isAdLoaded;
  private AdRequest adRequest;
  /**
   * Set only after the 500 ms settle delay in onActivityResumed and cleared on pause, so an ad
   * waits for a settled activity.
   */
  private boolean isResumed;
  private Handler handler;
  /**
   * Set by the timer runnable; together with isResumed it gates tryShowAd.
   */
  private boolean isTimerExpired = false;
  private Activity currentActivity;
  private MaterialDialog dialog;
  /**
   * Name of the last lifecycle event seen; onAppStopped reads it to tell whether the app really
   * stopped.
   */
  private String lifecycleState = "";
  private Application application;
  /**
   * Marks that the app went to the background while waiting; a later resume with an expired timer
   * delays the ad by 5 s instead of showing it at once.
   */
  private boolean wasStopped = false;
  private boolean isNetworkError = false;

  /**
   * The no-argument Handler binds to the looper of the constructing thread, so AdManager must be
   * created on a thread with a looper, and the timer runnable runs there.
   */
  public AdManager() {
    handler = new Handler();
  }

  /**
   * The ad_timer string resource holds whole seconds, e.g. "60" gives 60000 ms; a non-numeric
   * value makes Integer.valueOf throw NumberFormatException.
   */
  private int getAdTimerMillis() {
    return Integer.valueOf(
            context.getResources().getString(R.string.ad_timer)
    ) * 1000; // to MILLISECONDS
  }

  private AdRequest buildAdRequest() {
    return new AdRequest.Builder().build();
  }

  private Runnable showAdRunnable = () -> {
    isTimerExpired = true;
    tryShowAd();
  };

  /**
   * Flags are cleared before the load starts so a fast onAdLoaded is not wiped out; the timer and
   * the load then run in parallel and tryShowAd waits for both.
   */
  private void requestAd() {
    resetState();
    scheduleAdTimer(getAdTimerMillis());
    interstitialAd.loadAd(adRequest);
  }

  private void resetState() {
    isAdLoaded = false;
    isTimerExpired = false;
    wasStopped = false;
    isNetworkError = false;
  }

  /**
   * Rolls a random value and compares it with the ad_percentage resource: with a percentage of 30,
   * a roll of 25 shows the ad and a roll of 40 skips it.
   */
  private boolean shouldShowAd() {
    int randVal = AppUtils.randomInt(0, 100);
    int threshold = Integer.valueOf(context.getResources().getString(R.string.ad_percentage));
    return randVal <= threshold;
  }

  private void tryShowAd() {
    if (isTimerExpired && isResumed) {
      // After a network-error failure, a new load and a new timer start while an activity is
      // showing and no dialog is open.
      if (isNetworkError && dialog == null && currentActivity != null) {
        requestAd();
        return;
      }
      // The timer ran out before an ad arrived, or a load failed with a non-network error, so
      // loading restarts with a new timer.
      if (!isAdLoaded) {
        requestAd();
        return;
      }
      if (shouldShowAd()) {
        // Clearing isTimerExpired and isAdLoaded first keeps a later resume from trying to show
        // this same ad again while it is on screen.
        resetState();
        interstitialAd.show();
      } else {
        // A skipped roll keeps the loaded ad and waits one more full timer period before rolling
        // again.
        isTimerExpired = false;
        scheduleAdTimer(getAdTimerMillis());
      }
    }
  }

  private void registerLifecycleCallbacks() {
    application.registerActivityLifecycleCallbacks(
        new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

          @Override
          public void onActivityStarted(Activity activity) {}

          @Override
          public void onActivityResumed(Activity activity) {
            // Recorded at once so the delayed check below can tell whether another activity
            // replaced this one in the meantime; pause sets it back to null.
            currentActivity = activity;
            // The 500 ms delay lets the resumed activity settle before an ad can cover it; one
            // paused within it is not marked resumed.
            new Handler()
                .postDelayed(() -> {
                  if (currentActivity != activity) {
                    return;
                  }
                  lifecycleState = "Resume";
                  isResumed = true;
                  // Coming back from the background with the timer already expired gives the user
                  // 5 s before the ad instead of showing it on resume.
                  if (wasStopped && isTimerExpired) {
                    isTimerExpired = false;
                    scheduleAdTimer(5000);
                  } else {
                    tryShowAd();
                  }
                }, 500);
          }

          @Override
          public void onActivityPaused(Activity activity) {
            lifecycleState = "Pause";
            isResumed = false;
            // Clearing this makes any pending 500 ms resume check for this activity return early.
            currentActivity = null;
          }

          @Override
          public void onActivityStopped(Activity activity) {
            // Only records the event; onAppStopped turns it into wasStopped.
            lifecycleState = "Stop";
          }

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

          @Override
          public void onActivityDestroyed(Activity activity) {
          }
        });
  }

  /**
   * Removing the queued runnable first keeps at most one timer pending, so a new schedule replaces
   * the current countdown rather than adding a second one.
   */
  private void scheduleAdTimer(long delay) {
    handler.removeCallbacks(showAdRunnable);
    handler.postDelayed(showAdRunnable, delay);
  }

  /**
   * Must run before any other use, because context, interstitialAd and the injected fields stay
   * null until here; the Application must be a MyApplication for the cast below.
   */
  public void init(@NonNull Application application) {
    this.application = application;
    context = application.getApplicationContext();
    ((MyApplication) application).getAppComponent().injectAdManager(this);

    adRequest = buildAdRequest();
    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(appConfig.getInterstitialAdUnitId());
    // The listener is attached before the first requestAd so that the first load result is
    // delivered to it.
    interstitialAd.setAdListener(
        new AdListener() {
          @Override
          public void onAdLoaded() {
            isAdLoaded = true;
            tryShowAd();
          }

          @Override
          public void onAdClosed() {
            // Closing an ad at once preloads the next one and restarts the timer.
            requestAd();
          }

          // No retry starts here; when the running timer expires, tryShowAd sees the network flag
          // or an unloaded ad and loads again.
          @Override
          public void onAdFailedToLoad(int errorCode) {
            // Only a network error sets the flag. Other errors leave it false.
            isNetworkError = errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR;
          }
        });
    requestAd();

    registerLifecycleCallbacks();
  }

  /**
   * Sets wasStopped only when the last lifecycle event was a stop, so a call while an activity is
   * paused or resumed has no effect.
   */
  public void onAppStopped() {
    if (lifecycleState != null && lifecycleState.equals("Stop")) {
      wasStopped = true;
    }
  }

}
