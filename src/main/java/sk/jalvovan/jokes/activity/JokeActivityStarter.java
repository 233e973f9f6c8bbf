/*
 * Carries a joke id and joke text into JokeActivity through intent extras, and restores them from
 * the saved-state bundle after recreation. fill reads what save writes, since both use the same
 * two keys.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class JokeActivityStarter {
  private static final String JOKE_ID_KEY =
      "sk.jalvovan.jokes.activity.jokeIdStarterKey";

  private static final String JOKE_TEXT_KEY =
      "sk.jalvovan.jokes.activity.jokeTextStarterKey";

  /**
   * Saved state wins over the launch intent, decided for each field separately. When neither
   * source holds a key, that field keeps whatever value it already had.
   */
  public static void fill(JokeActivity target, Bundle savedInstanceState) {
    Intent intent = target.getIntent();
    if (savedInstanceState != null && savedInstanceState.containsKey(JOKE_ID_KEY)) {
      target.jokeId = savedInstanceState.getString(JOKE_ID_KEY);
    } else if (intent.hasExtra(JOKE_ID_KEY)) {
      target.jokeId = intent.getStringExtra(JOKE_ID_KEY);
    }
    if (savedInstanceState != null && savedInstanceState.containsKey(JOKE_TEXT_KEY)) {
      target.jokeText = savedInstanceState.getString(JOKE_TEXT_KEY);
    } else if (intent.hasExtra(JOKE_TEXT_KEY)) {
      target.jokeText = intent.getStringExtra(JOKE_TEXT_KEY);
    }
  }

  public static Intent getIntent(final Context context, final String jokeId, final String jokeText) {
    final Intent intent = new Intent(context, JokeActivity.class);
    intent.putExtra(JOKE_ID_KEY, jokeId);
    intent.putExtra(JOKE_TEXT_KEY, jokeText);
    return intent;
  }

  /**
   * Both keys are written even when a value is null, so a later fill sees containsKey true and
   * restores null rather than falling back to the intent.
   */
  public static void save(JokeActivity target, Bundle outState) {
    outState.putString(JOKE_ID_KEY, target.jokeId);
    outState.putString(JOKE_TEXT_KEY, target.jokeText);
  }

  public static void start(final Context context, final String jokeId, final String jokeText) {
    context.startActivity(getIntent(context, jokeId, jokeText));
  }

  /**
   * addFlags ORs the given flags into the intent, for example FLAG_ACTIVITY_NEW_TASK when starting
   * from a context that is not an activity.
   */
  public static void startWithFlags(final Context context, final String jokeId, final String jokeText,
                                    final int intentFlags) {
    final Intent intent = getIntent(context, jokeId, jokeText);
    intent.addFlags(intentFlags);
    context.startActivity(intent);
  }
}
