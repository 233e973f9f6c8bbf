/*
 * Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin). The sign-in
 * intent (GoogleSignInClient.getSignInIntent) asks for an account with the action
 * "com.google.android.gms.auth.api.signin.stand_in.PICK_ACCOUNT"; nothing on this machine handles it, a
 * test answers it. The answer carries the chosen account as an account picker's result does:
 * AccountManager.KEY_ACCOUNT_NAME ("authAccount"), plus an optional display name in the extra
 * "displayName". The account's ID token is the unsigned JSON text {"email":"<account>","name":"<display
 * name>"} ("name" left out when there is none), which the Firebase Auth stand-in reads.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleSignIn {
    static final String ACTION_PICK_ACCOUNT = "com.google.android.gms.auth.api.signin.stand_in.PICK_ACCOUNT";
    private static final String EXTRA_DISPLAY_NAME = "displayName";
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The picked account, or a failed task with ApiException 12501 (cancelled) when none was picked. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String account = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (account == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        Map<String, String> claims = new LinkedHashMap<>();
        claims.put("email", account);
        String displayName = data.getStringExtra(EXTRA_DISPLAY_NAME);
        if (displayName != null) {
            claims.put("name", displayName);
        }
        return Tasks.forResult(new GoogleSignInAccount(new JSONObject(claims).toString()));
    }
}
