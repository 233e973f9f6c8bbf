/*
 * Fills a CategoryViewHolder's title, icon and item fields by finding each id in the inflated row
 * view and casting the view to its widget type. A missing or mismatched view fails at
 * construction, and the quoted field name appears in the error.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class CategoryListAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  public CategoryListAdapter$CategoryViewHolder_ViewBinding(
      CategoryListAdapter.CategoryViewHolder target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
