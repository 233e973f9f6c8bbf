/*
 * Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (com.google.firebase.auth): the
 * Google account being linked already belongs to another user.
 */
package com.google.firebase.auth;

/**
 * Extends Exception directly here; Firebase's extends FirebaseAuthException.
 */
public class FirebaseAuthUserCollisionException extends Exception {
    FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
