/*
 * A JobScheduler job that, once userData reports first setup, shows the first of the repository's
 * new jokes as a "daily random joke" notification that opens the random-jokes screen. onStartJob
 * injects dependencies and reads a position value from JokeDao on a new thread. It then chains the
 * new-jokes query and handles the result on the main thread. It returns true, so the job stays
 * active until jobFinished is called. When the list is empty or any step fails, an error
 * notification is shown, the daily-joke setting is switched off and the scheduled job is
 * cancelled.
 */
package sk.jalvovan.jokes.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.JokesRandomActivity
import sk.jalvovan.jokes.activity.JokesRandomActivityStarter
import sk.jalvovan.jokes.db.jokes.Joke
import sk.jalvovan.jokes.db.jokes.JokeDao
import sk.jalvovan.jokes.db.jokes.JokeRepository
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.settings.JokeStorage
import sk.jalvovan.jokes.settings.UserDataStore
import java.util.Calendar
import java.util.Random
import javax.inject.Inject

class DailyJokeService : JobService() {

    @Inject
    lateinit var preferencesStore : JokeStorage
    @Inject
    lateinit var userData : UserDataStore
    @Inject
    lateinit var appSettings: JokeSettings
    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var jokeDaoHelper: JokeRepository
    @Inject
    lateinit var jokeDao: JokeDao

    /**
     * Holds the value read from jokeDao.getPosition(). storeNewJoke pre-increments it to assign
     * the next position.
     */
    private var jokeCount = 0

    private val channelId = "757463987"
    private val channelName = "RANDOM_JOKE_NOTIFICATION"
    private val channelDescription = "RANDOM_JOKE_NOTIFICATION_DESC"

    override fun onStartJob(params: JobParameters): Boolean {

        (application as MyApplication).appComponent.injectDailyJokeService(this)

        if (!userData.isUserFirstSetup()) {
            // Returning false tells the scheduler the work is already done, so jobFinished is not
            // needed.
            return false
        }

        // The job id is read before the asynchronous work starts, so both failure paths cancel
        // this same job.
        val jobId = userData.getDailyRandomJokeJobId()
        try {
            // doOnNext stores the position before flatMap runs the new-jokes query, so
            // storeNewJoke sees the updated count.
            jokeDao
                    .getPosition()
                    .toObservable()
                    .subscribeOn(Schedulers.newThread())
                    .doOnNext { jokeCount = it }
                    .flatMap { jokeDaoHelper.getNewJokesSingle().toObservable() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ jokes ->
                        val text = if (jokes.isEmpty())
                        {
                            // With no jokes left, the feature turns itself off and the
                            // notification shows an error text instead of a joke.
                            disableDailyJoke(jobId)
                            applicationContext.getString(R.string.NotificationScreenNoJokesError)
                        } else {
                            // Only the first joke in the list is shown.
                            val joke = jokes[0]
                            storeNewJoke(joke)
                            joke.note
                        }
                        showJokeNotification(text)
                        // Passing false means the job is not rescheduled after this run.
                        jobFinished(params, false)
                    }) {
                        // Asynchronous errors finish the job and then show the general error
                        // notification and turn the feature off.
                        jobFinished(params, false)
                        failJob(jobId)
                    }
        } catch (e: Exception) {
            // Catches only exceptions thrown while the chain is being set up. Errors raised later
            // go to the subscribe error callback.
            failJob(jobId)
        }

        // True keeps the job running until one of the callbacks calls jobFinished.
        return true
    }

    private fun failJob(jobId: Int) {
        showJokeNotification(getString(R.string.NotificationScreenGeneralError))
        disableDailyJoke(jobId)
    }

    /**
     * Turns the daily joke setting off and cancels its job.
     */
    private fun disableDailyJoke(jobId: Int) {
        // Writes the stored preference so the daily-joke setting reads as off.
        appSettings.setFlag("receive_notification_daily_random_joke", false)

        val scheduler = applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE)
                as JobScheduler
        scheduler.cancel(jobId)
    }

    private fun storeNewJoke(joke: Joke) {
        // A position of 0 means the joke has none yet. For example, with jokeCount 41 the joke
        // gets 42 and is saved.
        if (joke.randomPosition == 0) {
            joke.randomPosition = ++jokeCount
            jokeDaoHelper.updateJoke(joke)
        }
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning false means a job stopped by the system is not retried.
        return false
    }

    private fun showJokeNotification(text:String) {
        analyticsManager.trackEvent(AnalyticsEvent.NOTIFICATION_RANDOM_SHOWN)

        val now = Calendar.getInstance()
        // The current time truncated to Int plus a random Int gives a fresh id each run, so
        // earlier notifications usually stay instead of being replaced. The sum wraps around if it
        // overflows.
        val pendingIntentId = now.timeInMillis.toInt() + Random().nextInt()

        val builder = NotificationCompat.Builder(applicationContext, channelId)
        builder.setSmallIcon(R.mipmap.ic_notification)
        builder.setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher))
        builder.setContentTitle(resources.getString(R.string.SettingsScreenNotificationDailyRandomJokeTitle))
        builder.setContentText(text)
        val textBuilder = NotificationCompat.BigTextStyle()
        textBuilder.bigText(text)
        builder.setStyle(textBuilder)
        builder.priority = Notification.PRIORITY_HIGH
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        builder.setLights(Color.rgb(255, 165, 0), 500, 500)

        val intent = JokesRandomActivityStarter
                .getIntent(applicationContext, JokesRandomActivity.NotificationState(true))
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(applicationContext, pendingIntentId, intent,
                PendingIntent.FLAG_ONE_SHOT)
        builder.setContentIntent(pendingIntent)

        builder.setAutoCancel(true)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is re-registered on each post and uses its own id, separate from the
        // new-joke channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager
                    .IMPORTANCE_DEFAULT)

            notificationChannel.description = channelDescription
            manager.createNotificationChannel(notificationChannel)
        }

        manager.notify(pendingIntentId, builder.build())
    }
}
