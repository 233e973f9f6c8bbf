/*
 * Stand-in for Google Play services' ApiException (com.google.android.gms.common.api): a failed call with
 * its status code (e.g. 12501 = sign-in cancelled). It takes the code itself instead of a Status.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode) {
        super(statusCode + ": ");
    }
}
