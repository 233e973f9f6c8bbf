/* Stand-in for Firebase Auth's GetTokenResult (com.google.firebase.auth): holds a user's ID token (its uid here). */
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
