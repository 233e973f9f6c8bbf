/*
 * Binds the single category button of a NoResultErrorViewHolder as a RelativeLayout. The adapter
 * reattaches its click listener on each bind. The button shares its id with the no-more-items row
 * but has a different widget type.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class UserJokeAdapter$NoResultErrorViewHolder_ViewBinding implements Unbinder {
  public UserJokeAdapter$NoResultErrorViewHolder_ViewBinding(
      UserJokeAdapter.NoResultErrorViewHolder target, View source) {

    target.categoryButton = Utils.findRequiredViewAsType(source, R.id.category_button, "field 'categoryButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
