/*
 * Binds the two buttons of a NoMoreItemsViewHolder, category and add-joke, from its layout as
 * LinearLayouts. The adapter attaches click listeners to both on each bind. A missing id makes the
 * required lookup throw while the holder is being constructed.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class UserJokeAdapter$NoMoreItemsViewHolder_ViewBinding implements Unbinder {
  public UserJokeAdapter$NoMoreItemsViewHolder_ViewBinding(UserJokeAdapter.NoMoreItemsViewHolder target,
      View source) {

    target.categoryButton = Utils.findRequiredViewAsType(source, R.id.category_button, "field 'categoryButton'", LinearLayout.class);

    target.addJokeButton = Utils.findRequiredViewAsType(source, R.id.add_joke_button, "field 'addJokeButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {

  }
}
