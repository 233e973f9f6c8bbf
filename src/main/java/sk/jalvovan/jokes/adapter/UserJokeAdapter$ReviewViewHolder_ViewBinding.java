package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

/**
 * Binds the yes and no buttons of a ReviewViewHolder as RelativeLayouts. The holder's constructor
 * gives each a click listener that passes true or false respectively to the listener's
 * onReviewAnswered. A missing id makes the lookup throw.
 */
public class UserJokeAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  public UserJokeAdapter$ReviewViewHolder_ViewBinding(UserJokeAdapter.ReviewViewHolder target,
      View source) {

    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", RelativeLayout.class);

    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
