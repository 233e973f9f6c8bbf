/*
 * Inspects the Firebase user currently signed in to tell whether the profile lacks a display name
 * or a photo, and to find the "google.com" provider entry. Every check asks FirebaseAuth afresh
 * through getCurrentUser, so results follow the live sign-in state rather than a stored user.
 */
package sk.jalvovan.jokes.data;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserProfileChecker {

    private final FirebaseAuth auth;

    private boolean hasPhotoUrl() {
        if (getCurrentUser() != null) {
            FirebaseUser user = getCurrentUser();
            // The user is fetched again rather than reused, so a sign-out between the two calls
            // yields false instead of a null dereference.
            if ((user != null ? user.getPhotoUrl() : null) != null) {
                return true;
            }
        }
        return false;
    }

    private boolean hasDisplayName() {
        FirebaseUser user = getCurrentUser();
        if (user != null) {
            String displayName = user.getDisplayName();
            // An empty name counts as missing, just like null.
            if (displayName != null && !displayName.equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a provider entry whose id is "google.com", taken from the list through CollectionsKt.toList and
     * CollectionsKt.firstOrNull. Returns null when there is no user or no provider data.
     */
    public final UserInfo getGoogleProviderInfo() {
        FirebaseUser user = getCurrentUser();
        if (user != null) {
            List<? extends UserInfo> providerData = user.getProviderData();
            if (providerData != null) {
                Collection<UserInfo> googleProviders = new ArrayList<>();
                for (UserInfo info : providerData) {
                    if (info.getProviderId().equals("google.com")) {
                        googleProviders.add(info);
                    }
                }
                List list = CollectionsKt.toList(googleProviders);
                if (list != null) {
                    return (UserInfo) CollectionsKt.firstOrNull(list);
                }
            }
        }
        return null;
    }

    public final FirebaseUser getCurrentUser() {
        return this.auth.getCurrentUser();
    }

    public final boolean isProfileIncomplete() {
        // True when either piece is missing. When no user is signed in, both checks return false,
        // so the result is true.
        return !hasDisplayName() || !hasPhotoUrl();
    }

    public UserProfileChecker(FirebaseAuth auth) {
        super();
        this.auth = auth;
    }
}
