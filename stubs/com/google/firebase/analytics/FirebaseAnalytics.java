/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase.analytics): logs each event and
 * screen under the tag "FirebaseAnalytics" as "event NAME {key=value, ...}" (keys sorted; "{}" with no
 * parameters) and "screen NAME", so a test reads them with ShadowLog.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        Log.i(TAG, "event " + name + " " + sorted);
    }

    /**
     * The class override is ignored; the library logs it as the screen class.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "screen " + screenName);
    }
}
