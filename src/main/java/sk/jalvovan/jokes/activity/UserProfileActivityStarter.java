/*
 * Passes a screen type and a user name to UserProfileActivity through Intent extras and keeps them
 * across recreation through the saved-state Bundle. getIntent, start and startWithFlags write both
 * values under two fixed keys, save writes the current field values into outState, and fill copies
 * them back into the activity's fields.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class UserProfileActivityStarter {
  /**
   * The same key is used in both the Intent and the Bundle, so fill can read the value from either
   * source.
   */
  private static final String SCREEN_TYPE_KEY = "sk.jalvovan.jokes.activity.screenTypeStarterKey";

  private static final String USER_NAME_KEY = "sk.jalvovan.jokes.activity.userNameStarterKey";

  public static void fill(final UserProfileActivity activity, final Bundle savedInstanceStateOrNull) {
    final Intent intent = activity.getIntent();
    // Each key is resolved on its own: a saved Bundle value wins over the Intent extra, and if
    // neither has the key the field keeps its current value.
    if (savedInstanceStateOrNull != null && savedInstanceStateOrNull.containsKey(SCREEN_TYPE_KEY)) {
      activity.screenType = (UserProfileActivity.ScreenType) savedInstanceStateOrNull.getSerializable(SCREEN_TYPE_KEY);
    } else if (intent.hasExtra(SCREEN_TYPE_KEY)) {
      activity.screenType = (UserProfileActivity.ScreenType) intent.getSerializableExtra(SCREEN_TYPE_KEY);
    }
    if (savedInstanceStateOrNull != null && savedInstanceStateOrNull.containsKey(USER_NAME_KEY)) {
      activity.userName = savedInstanceStateOrNull.getString(USER_NAME_KEY);
    } else if (intent.hasExtra(USER_NAME_KEY)) {
      activity.userName = intent.getStringExtra(USER_NAME_KEY);
    } else {
      return;
    }
  }

  public static Intent getIntent(final Context context, final UserProfileActivity.ScreenType screenType,
                                 final String userName) {
    final Intent intent = new Intent(context, UserProfileActivity.class);
    intent.putExtra(SCREEN_TYPE_KEY, screenType);
    // putExtra stores the key even when userName is null, so fill later finds the key and sets
    // userName to null.
    intent.putExtra(USER_NAME_KEY, userName);
    return intent;
  }

  public static void save(final UserProfileActivity activity, final Bundle outState) {
    outState.putSerializable(SCREEN_TYPE_KEY, activity.screenType);
    outState.putString(USER_NAME_KEY, activity.userName);
  }

  public static void start(final Context context, final UserProfileActivity.ScreenType screenType,
                           final String userName) {
    context.startActivity(getIntent(context, screenType, userName));
  }

  public static void startWithFlags(final Context context, final UserProfileActivity.ScreenType screenType,
                                    final String userName, final int flags) {
    final Intent intent = getIntent(context, screenType, userName);
    // addFlags combines the caller's flags with any flags already on the Intent rather than
    // replacing them.
    intent.addFlags(flags);
    context.startActivity(intent);
  }
}
