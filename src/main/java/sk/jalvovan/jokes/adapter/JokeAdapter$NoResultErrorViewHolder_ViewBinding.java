/*
 * Binds the category button of the no-result-error row. The adapter attaches its click handler on
 * each bind.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class JokeAdapter$NoResultErrorViewHolder_ViewBinding implements Unbinder {
  public JokeAdapter$NoResultErrorViewHolder_ViewBinding(JokeAdapter.NoResultErrorViewHolder target,
      View source) {
    // This row expects the same id as a RelativeLayout, unlike the LinearLayout in the end-of-list
    // row.
    target.categoryButton = Utils.findRequiredViewAsType(source, R.id.category_button, "field 'categoryButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
