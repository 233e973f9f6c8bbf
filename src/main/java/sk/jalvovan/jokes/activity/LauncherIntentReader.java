/*
 * Takes the Intent that started a LauncherActivity and calls getExtras on it.
 */
package sk.jalvovan.jokes.activity;

import android.content.Intent;

public final class LauncherIntentReader {
  public static void readExtras(final Intent intent, final LauncherActivity activity) {
    intent.getExtras();
  }
}
