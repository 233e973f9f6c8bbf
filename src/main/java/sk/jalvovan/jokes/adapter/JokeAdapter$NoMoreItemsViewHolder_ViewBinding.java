/*
 * Binds the two buttons of the end-of-list row. NoMoreItemsViewHolder's buttons get their click
 * handlers in the adapter's onBindViewHolder.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class JokeAdapter$NoMoreItemsViewHolder_ViewBinding implements Unbinder {
  public JokeAdapter$NoMoreItemsViewHolder_ViewBinding(JokeAdapter.NoMoreItemsViewHolder target,
      View source) {
    // Each lookup throws, naming its field, if the layout lacks the id or the view is not a
    // LinearLayout.
    target.categoryButton = Utils.findRequiredViewAsType(source, R.id.category_button, "field 'categoryButton'", LinearLayout.class);
    target.addJokeButton = Utils.findRequiredViewAsType(source, R.id.add_joke_button, "field 'addJokeButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
