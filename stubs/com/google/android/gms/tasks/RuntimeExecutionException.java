/*
 * Stand-in for Google Play services' RuntimeExecutionException (com.google.android.gms.tasks): the
 * unchecked wrapper for a failed task's exception.
 */
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
