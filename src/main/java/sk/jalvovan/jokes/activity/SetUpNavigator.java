/*
 * Builds the explicit Intent that opens SetUpActivity from a given Context.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;

public final class SetUpNavigator {
    public Intent createIntent(final Context context) {
        return new Intent(context, SetUpActivity.class);
    }
}
