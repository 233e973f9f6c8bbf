/*
 * Binds the remove-ads screen's next and reload buttons and its two alternative content blocks
 * onto a RemoveAdsActivity after the base binding.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;

public final class RemoveAdsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RemoveAdsActivity target;

  public RemoveAdsActivity_ViewBinding(RemoveAdsActivity target, View view) {
    super(target, view);
    this.target = target;

    target.nextButton = Utils.findRequiredViewAsType(view, R.id.next_button, "field 'nextButton'", RelativeLayout.class);
    target.reloadButton = Utils.findRequiredViewAsType(view, R.id.reload_button, "field 'reloadButton'", RelativeLayout.class);
    target.removeAdsLayout = Utils.findRequiredViewAsType(view, R.id.remove_ads_layout, "field 'removeAdsLayout'", LinearLayout.class);
    // The view with this id must be a TextView or a subclass of it; any other class, or a missing
    // id, makes binding throw IllegalStateException.
    target.alreadyRemovedAdsLayout = Utils.findRequiredViewAsType(view, R.id.already_removed_ads_layout, "field 'alreadyRemovedAdsLayout'", TextView.class);
  }
}
