/*
 * Finds the item id in a padding row's view and assigns it to the PaddingViewHolder as a
 * LinearLayout; a missing or differently typed view fails at construction.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class CategoryListAdapter$PaddingViewHolder_ViewBinding implements Unbinder {
  public CategoryListAdapter$PaddingViewHolder_ViewBinding(
      CategoryListAdapter.PaddingViewHolder target, View source) {
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
