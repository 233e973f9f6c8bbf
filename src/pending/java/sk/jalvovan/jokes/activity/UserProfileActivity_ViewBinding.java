package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.b.c_2;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;

public final class UserProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserProfileActivity activity;

  /**
   * The super call runs first, so the base class's bindings are in place before these fields are
   * assigned.
   */
  public UserProfileActivity_ViewBinding(final UserProfileActivity activity, final View source) {
    super(activity, source);
    this.activity = activity;
    // Each view id must exist in the layout bound from source. The quoted field name is passed
    // along with the id and type for each lookup.
    activity.userInfoLayout = c_2.d(source, R.id.userInfoLayout, "field 'userInfoLayout'", RelativeLayout.class);
    activity.txtJokes = c_2.d(source, R.id.txt_jokes, "field 'txtJokes'", TextView.class);
    activity.txtUsername = c_2.d(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    activity.txtPosition = c_2.d(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    activity.txtRating = c_2.d(source, R.id.txt_rating, "field 'txtRating'", TextView.class);
    activity.txtPoints = c_2.d(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
  }
}
