/*
 * Feeds FCM data messages straight into a NotificationService built by Robolectric and inspects
 * what the shadow NotificationManager holds. Setup stores sk_jokes as true in the settings
 * preferences. The tests then push topic and language pairs: NEW_JOKE_ADDED_CHANNEL with language
 * 1 must give one notification whose tap opens the dashboard on the New tab, while language 2 or
 * another topic must post nothing. Screens the tap opens are closed after each test.
 */
package sk.jalvovan.jokes.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.jalvovan.jokes.AppHost;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        AppHost.server();
        app.getSharedPreferences("sk.jalvovan.jokes.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("sk_jokes", true).commit();
    }

    /**
     * Each message carries category 1, and only topic and language vary. A fresh service is
     * created for every push, and onMessageReceived is called directly instead of through message
     * delivery.
     */
    private void push(String topic, String language) {
        Bundle data = new Bundle();
        data.putString("topic", topic);
        data.putString("category", "1");
        data.putString("language", language);
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Test
    public void newJokeForEnabledLanguageNotifiesOnItsChannelAndTapOpensNewTab() throws Exception {
        push("NEW_JOKE_ADDED_CHANNEL", "1");

        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New jokes", notification.extras.getString(Notification.EXTRA_TITLE));
        // The channel named by the notification must exist on the manager, because
        // getNotificationChannel returns null for an unknown id and getId would then throw.
        assertEquals(notification.getChannelId(), manager.getNotificationChannel(notification.getChannelId()).getId());

        // Sending the content PendingIntent records an activity start on the shadow application,
        // and that intent then launches the dashboard as a tap would.
        notification.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DashboardActivity dashboard = AppHost.launch(DashboardActivity.class, tap);
        TabLayout tabs = dashboard.findViewById(R.id.tab_layout);
        assertEquals(app.getString(R.string.OnlineJokeTabNew), tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // Checks that the fragment tagged NEW is attached, not only that its tab label is
        // selected.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("NEW").isAdded());
    }

    @Test
    public void disabledLanguageOrOtherTopicPostsNothing() {
        push("NEW_JOKE_ADDED_CHANNEL", "2");
        push("OTHER_CHANNEL", "1");

        assertEquals(0, shadowOf(manager).size());
    }
}
