/*
 * Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth): a handle on one user kept by
 * the FirebaseAuth stand-in; its profile and providers are read from there on each call.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getDisplayName() {
        return auth.read(uid, FirebaseAuth.NAME);
    }

    public Uri getPhotoUrl() {
        String photo = auth.read(uid, FirebaseAuth.PHOTO);
        return photo == null ? null : Uri.parse(photo);
    }

    /** One entry ("google.com", with the Google account's display name) once a Google account is linked. */
    public List<? extends UserInfo> getProviderData() {
        if (auth.read(uid, FirebaseAuth.GOOGLE) == null) {
            return Collections.emptyList();
        }
        final String googleName = auth.read(uid, FirebaseAuth.GOOGLE_NAME);
        return Collections.singletonList(new UserInfo() {
            @Override
            public String getProviderId() {
                return GoogleAuthProvider.PROVIDER_ID;
            }

            @Override
            public String getDisplayName() {
                return googleName;
            }

            @Override
            public Uri getPhotoUrl() {
                return null;
            }
        });
    }

    /** The token is the uid. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored here; Firebase uses it to fetch a new token from its server.
        if (!auth.exists(uid)) {
            return Tasks.forException(new IllegalStateException("The user no longer exists."));
        }
        return Tasks.forResult(new GetTokenResult(uid));
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(uid, credential);
    }

    public Task<Void> delete() {
        return auth.delete(uid);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return auth.updateProfile(uid, request);
    }
}
