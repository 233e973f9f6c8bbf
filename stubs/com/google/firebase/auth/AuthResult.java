/* Stand-in for Firebase Auth's AuthResult (com.google.firebase.auth): the result of a sign-in or link; the app reads nothing from it. */
package com.google.firebase.auth;

public interface AuthResult {
}
