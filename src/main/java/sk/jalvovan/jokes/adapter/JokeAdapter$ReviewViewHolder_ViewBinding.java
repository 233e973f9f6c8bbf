/*
 * Binds the yes and no buttons of the review row. ReviewViewHolder's constructor sets their click
 * listeners as soon as this returns.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class JokeAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  public JokeAdapter$ReviewViewHolder_ViewBinding(JokeAdapter.ReviewViewHolder target, View source) {
    // Both ids must resolve to RelativeLayouts, or binding throws and names the field.
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", RelativeLayout.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
