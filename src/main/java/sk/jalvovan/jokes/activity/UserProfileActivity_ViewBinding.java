/*
 * Butter Knife binding for UserProfileActivity: after the base class binds its own views, it looks
 * up six views in source by id and assigns them to the activity's fields. Each lookup is required,
 * so a missing view or a view of the wrong class raises an error that names the field.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;

public final class UserProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserProfileActivity activity;

  public UserProfileActivity_ViewBinding(final UserProfileActivity activity, final View source) {
    // The base binding runs first, so its views are set before this class binds its own.
    super(activity, source);
    this.activity = activity;
    activity.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'userInfoLayout'", RelativeLayout.class);
    activity.txtJokes = Utils.findRequiredViewAsType(source, R.id.txt_jokes, "field 'txtJokes'", TextView.class);
    activity.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    activity.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    activity.txtRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'txtRating'", TextView.class);
    activity.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
  }
}
