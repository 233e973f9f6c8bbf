package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

/**
 * Binds the root view of a PaddingViewHolder by R.id.item as a LinearLayout. The adapter sets its
 * bottom padding when a navigation bar is present. This id also appears in the loading row, where
 * it is a RelativeLayout.
 */
public class UserJokeAdapter$PaddingViewHolder_ViewBinding implements Unbinder {
  public UserJokeAdapter$PaddingViewHolder_ViewBinding(UserJokeAdapter.PaddingViewHolder target,
      View source) {

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  public void unbind() {

  }
}
