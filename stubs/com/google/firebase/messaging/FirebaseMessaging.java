/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging): keeps the
 * subscribed topics in the current Application's SharedPreferences "stand_in_firebase_messaging"
 * (string set "topics") and logs each change under the tag "FirebaseMessaging"
 * ("subscribed to topic NAME" / "unsubscribed from topic NAME").
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final String TOPICS = "topics";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        change(topic, true);
        Log.i(TAG, "subscribed to topic " + topic);
        // The task is already complete here; Firebase's completes once its server has taken the
        // change.
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        change(topic, false);
        Log.i(TAG, "unsubscribed from topic " + topic);
        return Tasks.forResult(null);
    }

    private synchronized void change(String topic, boolean subscribed) {
        SharedPreferences prefs = ActivityThread.currentApplication()
                .getSharedPreferences("stand_in_firebase_messaging", Context.MODE_PRIVATE);
        Set<String> topics = new TreeSet<>(prefs.getStringSet(TOPICS, Collections.<String>emptySet()));
        if (subscribed) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        prefs.edit().putStringSet(TOPICS, topics).apply();
    }
}
