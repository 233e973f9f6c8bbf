/*
 * Builds the explicit Intent that opens SettingsActivity from a given Context.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;

public final class SettingsNavigator {
    public Intent createIntent(final Context context) {
        return new Intent(context, SettingsActivity.class);
    }
}
