/*
 * Assigns a HorizontalViewHolder's item and image fields from the ids item and ic_image in the row
 * view. The flag and avatar layouts both build this holder, so both need these ids; a missing one
 * fails at construction.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public final class HorizontalSelectionAdapter$HorizontalViewHolder_ViewBinding implements Unbinder {
  public HorizontalSelectionAdapter$HorizontalViewHolder_ViewBinding(
      HorizontalSelectionAdapter.HorizontalViewHolder target, View source) {
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ic_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
