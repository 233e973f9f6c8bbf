/*
 * Runs the startup screen. After dependencies are injected and launch extras read, it shows the
 * version and checks Play services, then applies one-time first-install or post-update setup. Next
 * it ensures a Firebase user exists, signing in anonymously if not, counts the launch, and moves
 * on to the migration screen or the dashboard. Navigation only takes effect from the delayed task
 * in scheduleReady, which sets canContinue first; earlier calls to continueToNextScreen return
 * without effect.
 */
package sk.jalvovan.jokes.activity;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.google.firebase.messaging.FirebaseMessaging;

import se.emilsjolander.intentbuilder.IntentBuilder;

import sk.jalvovan.jokes.BaseActivity;
import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.ads.AdManager;
import sk.jalvovan.jokes.data.RatePromptState;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.fragment.JokeFragment;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.notification.NotificationService;
import sk.jalvovan.jokes.service.DailyJokeServiceManager;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.ui.AppUtils;

@IntentBuilder
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.app_version)
    TextView appVersion;

    @Inject
    JokeSettings appSettings;

    @Inject
    UserDataStore userDataSettings;

    @Inject
    AdManager adManager;

    @Inject
    JokeStorage jokeStorage;

    @Inject
    DailyJokeServiceManager dailyJokeServiceManager;

    @Inject
    FirebaseAuthHolder authHolder;

    @Inject
    UserProfileChecker userProfileChecker;

    /**
     * False until scheduleReady's delayed task runs, and never reset. It guards
     * continueToNextScreen so that no other caller can leave the screen early.
     */
    private boolean canContinue;

    private void checkPrefillReadJokesState() {
        if (userProfileChecker.getGoogleProviderInfo() == null) {
            appSettings.setFlag("read_enabled", false);
        }
    }

    private void checkLoggedInUser() {
        // Both branches end in scheduleReady. With no current user, it runs only after the
        // anonymous sign-in task completes.
        if (userProfileChecker.getCurrentUser() == null) {
            signInAnonymously();
        } else {
            scheduleReady();
        }
    }

    private void updateRateSessionStartCount() {
        // Read-modify-write of the stored review state: a stored count of 4 becomes 5, and the
        // whole object is written back.
        final RatePromptState review = userDataSettings.getUserReview();
        final int launches = review.getNumberOfLaunches() + 1;
        review.setNumberOfLaunches(launches);
        userDataSettings.setUserReview(review);
    }

    private void scheduleReady() {
        // Handler() binds to the calling thread's looper, here the UI thread, so the task runs
        // there after 400 ms. The ad is initialized before canContinue is set and navigation is
        // attempted.
        new Handler().postDelayed(() -> {
            prepareFullScreenAd();
            canContinue = true;
            continueToNextScreen();
        }, 400L);
    }

    private void prepareFullScreenAd() {
        if (getResources().getBoolean(R.bool.ad_full_screen_enabled) && !userDataSettings.isRemovedAdsBought()) {
            adManager.init(getApplication());
        }
    }

    private void prepareNotifications() {
        // Subscribes to the new-joke topic once: the stored subscribed flag keeps later launches
        // from subscribing again while it stays true.
        if (!userDataSettings.isNotificationSubscribed() && appSettings.isNewJokeNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic(NotificationService.NotificationChannelType.NEW_JOKE_ADDED_CHANNEL.name());
            userDataSettings.setNotificationSubscribed(true);
        }

        boolean isDailyRandomJokeNotificationEnabled = appSettings.isDailyRandomJokeNotificationEnabled();
        if (isDailyRandomJokeNotificationEnabled) {
            // Drop all scheduled jobs before scheduling the daily joke again
            ((JobScheduler)getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
            dailyJokeServiceManager.scheduleDailyJoke();
        }
    }

    private void signInAnonymously() {
        // The complete listener fires on both success and failure, so navigation proceeds even if
        // anonymous sign-in fails.
        authHolder.getAuth().signInAnonymously()
            .addOnCompleteListener(task -> scheduleReady());
    }

    private void continueToNextScreen() {
        if (canContinue) {
            if (!appSettings.isJokeMigrationDone()) {
                // Until the migration flag is set, the migration screen opens instead of the
                // dashboard. flagAppStartFromInstallation sets that flag on a first start.
                startActivity(new MigrationNavigator().createIntent(activity));
            } else {
                DashboardActivityStarter.start(activity, JokeFragment.ScreenType.DEFAULT);
            }
            // Zero resource ids suppress the transition animation, and finishing removes the
            // launcher from the back stack.
            overridePendingTransition(0,0);
            activity.finish();
        }
    }

    private void flagAppStartFromInstallation() {
        prepareNotifications();
        // Clearing the first-start marker and marking migration done means a fresh install goes
        // straight to the dashboard. The continueToNextScreen that follows has no effect unless
        // canContinue is already true.
        userDataSettings.clearFirstStart();
        appSettings.setFlag("joke_migration_done", true);
        continueToNextScreen();
    }

    private void setDailyJokeNotificationFlag() {
        // Syncs the setting with the scheduler: it becomes true only if a job with the stored
        // daily job id is currently scheduled.
        appSettings.setFlag("receive_notification_daily_random_joke", AppUtils.isJobScheduled(
            userDataSettings.getDailyRandomJokeJobId(), this));
    }

    private void flagAppStartFromUpdate() {
        prepareNotifications();
        checkPrefillReadJokesState();
        userDataSettings.clearFirstStartAfterUpdate();
        continueToNextScreen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void setUpViews(Bundle savedInstanceState) {
        appVersion.setText(AppUtils.getFormattedString(activity, R.string.GeneralAppVersionLabel, "1.13.3"));
        // If Play services are unavailable, nothing below runs, so there is no sign-in and no
        // navigation. The lambda passed in finishes the activity when invoked.
        if (AppUtils.checkPlayServices(this, dialog -> finish())) {
            // First-install and post-update setup are mutually exclusive, and the daily-job flag
            // is synced only on starts that are not the first.
            if (userDataSettings.isFirstStart()) {
                flagAppStartFromInstallation();
            } else {
                if (userDataSettings.isFirstStartAfterUpdate()) {
                    flagAppStartFromUpdate();
                }
                setDailyJokeNotificationFlag();
            }
            checkLoggedInUser();
            updateRateSessionStartCount();
        }
    }

    @Override
    public void onViewsReady() {
        ((MyApplication) getApplication()).getAppComponent().injectLauncherActivity(this);
        LauncherIntentReader.readExtras(getIntent(), this);
    }
}
