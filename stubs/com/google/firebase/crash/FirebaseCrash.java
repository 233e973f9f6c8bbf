/* Stand-in for Firebase Crash Reporting's FirebaseCrash (com.google.firebase.crash): logs a reported error with Log.e under the tag "FirebaseCrash". */
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private FirebaseCrash() {
    }

    public static void report(Throwable throwable) {
        // Only logs here; Firebase Crash Reporting also sends the report to its server.
        Log.e("FirebaseCrash", "report " + throwable, throwable);
    }
}
