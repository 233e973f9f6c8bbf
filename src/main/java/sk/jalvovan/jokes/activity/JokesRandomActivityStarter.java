/*
 * Passes a NotificationState into JokesRandomActivity as a serializable intent extra and restores
 * it from the saved-state bundle. It goes through the activity's setFromNotification and
 * getFromNotification instead of a field.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class JokesRandomActivityStarter {
  private static final String START_DATA_KEY =
      "sk.jalvovan.jokes.activity.startDataStarterKey";

  /**
   * Saved state takes precedence over the intent. The stored object is cast back to
   * NotificationState, so anything else under this key throws ClassCastException. If neither
   * source has the key, the setter is not called at all.
   */
  public static void fill(JokesRandomActivity target, Bundle savedInstanceState) {
    Intent intent = target.getIntent();
    if (savedInstanceState != null && savedInstanceState.containsKey(START_DATA_KEY)) {
      target.setFromNotification((JokesRandomActivity.NotificationState) savedInstanceState.getSerializable(START_DATA_KEY));
    } else if (intent.hasExtra(START_DATA_KEY)) {
      target.setFromNotification((JokesRandomActivity.NotificationState) intent.getSerializableExtra(START_DATA_KEY));
    }
  }

  public static Intent getIntent(final Context context, final JokesRandomActivity.NotificationState startData) {
    final Intent intent = new Intent(context, JokesRandomActivity.class);
    intent.putExtra(START_DATA_KEY, startData);
    return intent;
  }

  /**
   * The key is written even for a null value, in which case fill passes null to the setter.
   */
  public static void save(JokesRandomActivity target, Bundle outState) {
    outState.putSerializable(START_DATA_KEY, target.getFromNotification());
  }

  public static void start(final Context context, final JokesRandomActivity.NotificationState startData) {
    context.startActivity(getIntent(context, startData));
  }

  public static void startWithFlags(final Context context, final JokesRandomActivity.NotificationState startData,
                                    final int intentFlags) {
    final Intent intent = getIntent(context, startData);
    intent.addFlags(intentFlags);
    context.startActivity(intent);
  }
}
