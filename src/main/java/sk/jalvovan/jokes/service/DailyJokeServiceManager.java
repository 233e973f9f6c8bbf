/*
 * Builds a persisted daily periodic job for DailyJokeService, hands it to the system JobScheduler,
 * then records the job's id in UserDataStore.
 */
package sk.jalvovan.jokes.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import sk.jalvovan.jokes.settings.UserDataStore;

/**
 * Schedules DailyJokeService once a day with JobScheduler and keeps the job id in UserDataStore.
 */
public final class DailyJokeServiceManager {
    /**
     * The fixed id means scheduling again replaces the existing job with this id instead of adding
     * a second one.
     */
    private static final int DAILY_JOKE_JOB_ID = 757463;
    private final Context context;
    private final UserDataStore userData;

    public DailyJokeServiceManager(Context context, UserDataStore userData) {
        this.context = context;
        this.userData = userData;
    }

    public void scheduleDailyJoke() {
        // The period works out to 86,400,000 ms. setPersisted(true) keeps the job across reboots.
        JobInfo job = new JobInfo.Builder(DAILY_JOKE_JOB_ID, new ComponentName(context, DailyJokeService.class))
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .setPersisted(true)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
        // The id is stored only after schedule returns, so if scheduling throws, nothing is
        // recorded.
        userData.setDailyRandomJokeJobId(DAILY_JOKE_JOB_ID);
    }
}
