/*
 * Binds a RatingViewHolder's rating container through ButterKnife, using the same required-view
 * lookup as the other holders.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class JokeAdapter$RatingViewHolder_ViewBinding implements Unbinder {
  public JokeAdapter$RatingViewHolder_ViewBinding(JokeAdapter.RatingViewHolder target, View source) {
    target.ratingContainer = Utils.findRequiredViewAsType(source, R.id.rating_container, "field 'ratingContainer'", RelativeLayout.class);
  }

  /**
   * Holds no listeners or resources, so unbinding does nothing.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
