/*
 * Finds the root row view of a LoadingViewHolder by R.id.item and stores it as a RelativeLayout,
 * so the adapter can set its bottom padding. The lookup throws when the view is missing.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class UserJokeAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  public UserJokeAdapter$LoadingViewHolder_ViewBinding(UserJokeAdapter.LoadingViewHolder target, View source) {

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
