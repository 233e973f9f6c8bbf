/*
 * Builds the explicit Intent that opens AddJokeActivity; readExtras takes that activity's incoming
 * Intent and calls getExtras on it.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;

public final class AddJokeNavigator {
    public static void readExtras(final Intent intent, final AddJokeActivity activity) {
        intent.getExtras();
    }

    public Intent createIntent(final Context context) {
        return new Intent(context, AddJokeActivity.class);
    }
}
