/*
 * Stand-in for Google Play services' Tasks (com.google.android.gms.tasks): makes the completed tasks
 * that the other stand-ins (Firebase, Google Sign-In) return.
 */
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
