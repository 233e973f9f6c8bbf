/* Stand-in for Firebase Auth's UserInfo (com.google.firebase.auth): one identity provider's data of a user. */
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Firebase's UserInfo also declares getUid, getEmail and more; only these three are here.
 */
public interface UserInfo {
    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();
}
