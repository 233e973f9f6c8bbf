/*
 * Passes a category id into JokesActivity through an intent extra, and restores it from the
 * saved-state bundle after recreation, with save and fill sharing one key.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class JokesActivityStarter {
  private static final String CATEGORY_ID_KEY =
      "sk.jalvovan.jokes.activity.categoryIdStarterKey";

  /**
   * A value in saved state takes precedence over the intent extra. If neither holds the key,
   * categoryId is left as it was.
   */
  public static void fill(JokesActivity target, Bundle savedInstanceState) {
    Intent intent = target.getIntent();
    if (savedInstanceState != null && savedInstanceState.containsKey(CATEGORY_ID_KEY)) {
      target.categoryId = savedInstanceState.getString(CATEGORY_ID_KEY);
    } else if (intent.hasExtra(CATEGORY_ID_KEY)) {
      target.categoryId = intent.getStringExtra(CATEGORY_ID_KEY);
    }
  }

  public static Intent getIntent(final Context context, final String categoryId) {
    final Intent intent = new Intent(context, JokesActivity.class);
    intent.putExtra(CATEGORY_ID_KEY, categoryId);
    return intent;
  }

  /**
   * The key is stored even when categoryId is null, so fill then restores null instead of reading
   * the intent.
   */
  public static void save(JokesActivity target, Bundle outState) {
    outState.putString(CATEGORY_ID_KEY, target.categoryId);
  }

  public static void start(final Context context, final String categoryId) {
    context.startActivity(getIntent(context, categoryId));
  }

  /**
   * Builds the same intent as start and ORs the caller's flags into it before launching.
   */
  public static void startWithFlags(final Context context, final String categoryId,
                                    final int intentFlags) {
    final Intent intent = getIntent(context, categoryId);
    intent.addFlags(intentFlags);
    context.startActivity(intent);
  }
}
