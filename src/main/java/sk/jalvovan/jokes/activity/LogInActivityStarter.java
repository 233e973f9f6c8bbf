/*
 * Carries a LogInActivity.StartData into LogInActivity as a serializable extra, and restores it
 * from saved state through the activity's setStartData and getStartData.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class LogInActivityStarter {
  private static final String START_DATA_KEY =
      "sk.jalvovan.jokes.activity.startDataStarterKey";

  /**
   * Saved state wins over the intent. The value is cast to StartData, so another type under the
   * key throws ClassCastException. With the key in neither source, setStartData is not called.
   */
  public static void fill(LogInActivity target, Bundle savedInstanceState) {
    Intent intent = target.getIntent();
    if (savedInstanceState != null && savedInstanceState.containsKey(START_DATA_KEY)) {
      target.setStartData((LogInActivity.StartData) savedInstanceState.getSerializable(START_DATA_KEY));
    } else if (intent.hasExtra(START_DATA_KEY)) {
      target.setStartData((LogInActivity.StartData) intent.getSerializableExtra(START_DATA_KEY));
    }
  }

  public static Intent getIntent(final Context context, final LogInActivity.StartData startData) {
    final Intent intent = new Intent(context, LogInActivity.class);
    intent.putExtra(START_DATA_KEY, startData);
    return intent;
  }

  /**
   * Writes the key even when getStartData returns null, so fill then passes null on to
   * setStartData.
   */
  public static void save(LogInActivity target, Bundle outState) {
    outState.putSerializable(START_DATA_KEY, target.getStartData());
  }

  public static void start(final Context context, final LogInActivity.StartData startData) {
    context.startActivity(getIntent(context, startData));
  }

  public static void startWithFlags(final Context context, final LogInActivity.StartData startData,
                                    final int intentFlags) {
    final Intent intent = getIntent(context, startData);
    intent.addFlags(intentFlags);
    context.startActivity(intent);
  }
}
