/*
 * Binds a LoadingViewHolder's item layout from the view that ButterKnife.bind passes in. The
 * adapter later sets this layout's bottom padding.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class JokeAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  public JokeAdapter$LoadingViewHolder_ViewBinding(JokeAdapter.LoadingViewHolder target, View source) {
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  /**
   * Leaves the bound field set, because nothing here needs releasing.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
