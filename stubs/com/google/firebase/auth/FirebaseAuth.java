/*
 * Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase.auth). It keeps this device's users and
 * the current user in the current Application's SharedPreferences "stand_in_firebase_auth", so they
 * survive an app restart (and each Robolectric test, with a fresh app, starts with none):
 *   "current" = uid of the current user;  per user: "user:<uid>" = true, "displayName:<uid>",
 *   "photoUrl:<uid>", "google:<uid>" = linked Google account name, "googleName:<uid>" = its display name.
 * A uid is a random UUID without dashes; the user's ID token is its uid. An anonymous sign-in fails while the
 * device has no network.
 */
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    static final String USER = "user:";
    static final String NAME = "displayName:";
    static final String PHOTO = "photoUrl:";
    static final String GOOGLE = "google:";
    static final String GOOGLE_NAME = "googleName:";
    private static final String CURRENT = "current";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final AuthResult DONE = new AuthResult() {
    };

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        String uid = prefs().getString(CURRENT, null);
        return uid == null ? null : new FirebaseUser(this, uid);
    }

    /**
     * Keeps a current anonymous user; otherwise makes a new one and makes it current. Fails while the
     * device has no network.
     */
    public synchronized Task<AuthResult> signInAnonymously() {
        NetworkInfo network = ((ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            // This stub fails with an IOException; the library fails with
            // FirebaseNetworkException.
            return Tasks.forException(new IOException("A network error has occurred."));
        }
        String uid = prefs().getString(CURRENT, null);
        if (uid == null || read(uid, GOOGLE) != null) {
            prefs().edit().putString(CURRENT, newUser()).apply();
        }
        return Tasks.forResult(DONE);
    }

    /** Makes current the user linked to the credential's Google account, or a new user linked to it. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.account == null) {
            // This stub fails with an IllegalArgumentException; the library fails a malformed
            // credential with FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(new IllegalArgumentException("The auth credential is malformed."));
        }
        String uid = userOf(credential.account);
        if (uid == null) {
            uid = newUser();
            link(uid, credential);
        }
        prefs().edit().putString(CURRENT, uid).apply();
        return Tasks.forResult(DONE);
    }

    public synchronized void signOut() {
        prefs().edit().remove(CURRENT).apply();
    }

    synchronized Task<AuthResult> link(String uid, AuthCredential credential) {
        if (!exists(uid)) {
            // This stub fails with an IllegalStateException; the library fails with
            // FirebaseAuthInvalidUserException.
            return Tasks.forException(new IllegalStateException("The user no longer exists."));
        }
        if (credential.account == null) {
            return Tasks.forException(new IllegalArgumentException("The auth credential is malformed."));
        }
        String owner = userOf(credential.account);
        if (owner != null && !owner.equals(uid)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(
                    "This credential is already associated with a different user account."));
        }
        if (read(uid, GOOGLE) != null) {
            return Tasks.forException(new IllegalStateException("User has already been linked to the given provider."));
        }
        prefs().edit()
                .putString(GOOGLE + uid, credential.account)
                .putString(GOOGLE_NAME + uid, credential.displayName)
                .apply();
        return Tasks.forResult(DONE);
    }

    synchronized Task<Void> updateProfile(String uid, UserProfileChangeRequest request) {
        if (!exists(uid)) {
            return Tasks.forException(new IllegalStateException("The user no longer exists."));
        }
        SharedPreferences.Editor edit = prefs().edit();
        if (request.displayNameSet) {
            edit.putString(NAME + uid, request.displayName);
        }
        if (request.photoUriSet) {
            edit.putString(PHOTO + uid, request.photoUri == null ? null : request.photoUri.toString());
        }
        edit.apply();
        return Tasks.forResult(null);
    }

    /** Removes the user and, if it is current, signs it out. */
    synchronized Task<Void> delete(String uid) {
        SharedPreferences.Editor edit = prefs().edit();
        for (String field : new String[] {USER, NAME, PHOTO, GOOGLE, GOOGLE_NAME}) {
            edit.remove(field + uid);
        }
        if (uid.equals(prefs().getString(CURRENT, null))) {
            edit.remove(CURRENT);
        }
        edit.apply();
        return Tasks.forResult(null);
    }

    synchronized boolean exists(String uid) {
        return prefs().contains(USER + uid);
    }

    synchronized String read(String uid, String field) {
        return prefs().getString(field + uid, null);
    }

    private String newUser() {
        String uid = UUID.randomUUID().toString().replace("-", "");
        prefs().edit().putBoolean(USER + uid, true).apply();
        return uid;
    }

    private String userOf(String googleAccount) {
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith(GOOGLE) && googleAccount.equals(entry.getValue())) {
                return entry.getKey().substring(GOOGLE.length());
            }
        }
        return null;
    }

    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("stand_in_firebase_auth", Context.MODE_PRIVATE);
    }
}
