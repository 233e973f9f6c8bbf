/*
 * Receives Firebase data messages and, when the "topic" entry equals NEW_JOKE_ADDED_CHANNEL and
 * the "language" entry is one of the enabled language ids, posts a "new joke" notification.
 * onCreate asks the application component to fill the injected settings and analytics fields
 * before any message is handled. Control runs from onMessageReceived to notifyNewJoke to
 * showNotification. showNotification records an analytics event, builds a high-priority
 * notification that opens the dashboard's NEW screen, creates the channel on Android O and later,
 * and posts the notification under one fixed id.
 */
package sk.jalvovan.jokes.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.DashboardActivityStarter
import sk.jalvovan.jokes.fragment.JokeFragment
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.settings.JokeSettings
import javax.inject.Inject

class NotificationService : FirebaseMessagingService() {

    enum class NotificationChannelType {
        NEW_JOKE_ADDED_CHANNEL
    }

    private val channelId = "2345678"
    private val channelName = "NEW_JOKE_ADDED_NOTIFICATION"
    private val channelDescription = "NEW_JOKE_ADDED_NOTIFICATION_DESC"
    /**
     * This one id serves as both the notification id and the PendingIntent request code, so at
     * most one new-joke notification is shown at a time.
     */
    private val notificationId = 968382321

    @Inject
    lateinit var appSettings: JokeSettings
    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private fun getNotificationManager(): NotificationManager {
        return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Notify about new joke notification.
     */
    private fun notifyNewJoke() {
        // On Android M and later, a notification that is already showing stops the repost. Below M
        // this check always returns false, so every matching message reposts.
        if (hasActiveNotification()) {
            return
        }

        // Removes any earlier notification with the same id. On M and later none can be showing at
        // this point, so this matters only on older devices.
        getNotificationManager().cancel(notificationId)
        // Any exception from building or posting is swallowed and never reaches onMessageReceived.
        try {
            showNotification(notificationId , R.string.NotificationNewJokeAddedTitle,
                    R.string.NotificationNewJokeAddedText)
        } catch (ignore: Exception) {
        }

    }

    private fun hasActiveNotification(): Boolean {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNotifications = getNotificationManager().activeNotifications
            // activeNotifications lists only this app's posted notifications, so a match means the
            // new-joke notice is still visible.
            val matchingNotifications = activeNotifications.filter { it.id == notificationId }
            return matchingNotifications.size > 0
        }
        return false
    }

    private fun showNotification(pendingIntentId: Int, titleId: Int, textId: Int) {
        // The event is recorded before building, so it is counted even if posting later throws.
        analyticsManager.trackEvent(AnalyticsEvent.NOTIFICATION_NEW_JOKE_SHOWN)

        val builder = NotificationCompat.Builder(applicationContext, channelId)
        builder.setSmallIcon(R.mipmap.ic_notification)
        builder.setLargeIcon(BitmapFactory
                .decodeResource(applicationContext.resources,
                        R.mipmap.ic_launcher))
        builder.setContentTitle(resources.getString(titleId))
        builder.setContentText(resources.getString(textId))
        val textBuilder = NotificationCompat.BigTextStyle()
        textBuilder.bigText(resources.getString(textId))
        builder.setStyle(textBuilder)
        builder.priority = Notification.PRIORITY_HIGH
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        builder.setLights(Color.rgb(255, 204, 0), 500, 500)

        builder.setAutoCancel(true)

        // SINGLE_TOP together with CLEAR_TOP reuses an existing dashboard instead of stacking
        // another one on top.
        val intent = DashboardActivityStarter.
                getIntent(applicationContext, JokeFragment.ScreenType.NEW)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent
                .getActivity(applicationContext, pendingIntentId, intent, PendingIntent.FLAG_ONE_SHOT)

        builder.setContentIntent(pendingIntent)

        // The channel is created on every post. Creating a channel whose id already exists only
        // refreshes its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager
                    .IMPORTANCE_DEFAULT)

            notificationChannel.description = channelDescription
            getNotificationManager().createNotificationChannel(notificationChannel)
        }
        getNotificationManager().notify(pendingIntentId, builder.build())
    }

    override fun onCreate() {
        super.onCreate()

        (application as MyApplication).appComponent.injectNotificationService(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // A message without a "topic" entry, or with any other topic, produces no notification.
        val notifyTypeString = message.data["topic"]
        val notifyEnabled = notifyTypeString != null && notifyTypeString == NotificationChannelType
                .NEW_JOKE_ADDED_CHANNEL.name
        if (notifyEnabled) {
            val langId = message.data["language"]
            // The language id arrives as a string and is parsed to an Int before the lookup. For
            // example, "2" notifies only if 2 is among the enabled ids.
            if (appSettings.getEnabledLanguageIds().contains(langId?.toInt())) {
                notifyNewJoke()
            }
        }
    }

}
