/*
 * Stand-in for Firebase Auth's AuthCredential (com.google.firebase.auth): a Google credential. Its ID
 * token is the Google Sign-In stand-in's unsigned JSON text {"email":"<account name>","name":"<display
 * name>"} ("name" may be absent); a token without "email" makes a malformed credential (account null).
 */
package com.google.firebase.auth;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCredential {
    final String account;
    final String displayName;

    AuthCredential(String idToken) {
        JSONObject token;
        try {
            token = new JSONObject(String.valueOf(idToken));
        } catch (JSONException e) {
            token = new JSONObject();
        }
        account = token.optString("email", null);
        displayName = token.optString("name", null);
    }
}
