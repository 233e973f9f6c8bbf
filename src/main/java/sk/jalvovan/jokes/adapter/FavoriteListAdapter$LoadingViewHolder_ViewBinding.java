/*
 * Gives a LoadingViewHolder its item RelativeLayout from the row view. The loading and no-result
 * layouts both build this holder, so each needs that id.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class FavoriteListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  public FavoriteListAdapter$LoadingViewHolder_ViewBinding(
      FavoriteListAdapter.LoadingViewHolder target, View source) {
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
