/*
 * Builds the explicit Intent that opens MigrationActivity from a given Context.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;

public final class MigrationNavigator {
    public Intent createIntent(final Context context) {
        return new Intent(context, MigrationActivity.class);
    }
}
