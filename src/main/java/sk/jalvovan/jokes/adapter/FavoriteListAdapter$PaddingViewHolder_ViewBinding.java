/*
 * Finds the item id in a padding row and assigns it to the PaddingViewHolder as a LinearLayout;
 * construction fails if it is absent or of another type.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class FavoriteListAdapter$PaddingViewHolder_ViewBinding implements Unbinder {
  public FavoriteListAdapter$PaddingViewHolder_ViewBinding(
      FavoriteListAdapter.PaddingViewHolder target, View source) {
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
