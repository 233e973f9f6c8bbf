/* Stand-in for Firebase Auth's GoogleAuthProvider (com.google.firebase.auth): makes a Google credential from a Google ID token. */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    /**
     * Package-private here; Firebase's GoogleAuthProvider.PROVIDER_ID is public.
     */
    static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    /** The access token is not used: the ID token names the account. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
