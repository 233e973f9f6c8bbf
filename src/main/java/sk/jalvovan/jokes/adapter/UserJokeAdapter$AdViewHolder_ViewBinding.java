/*
 * Finds the ad container in an AdViewHolder's inflated layout by R.id.ad_container and stores it
 * as a LinearLayout in the holder's adContainer field. The required lookup throws when the view is
 * absent. unbind leaves the field set.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class UserJokeAdapter$AdViewHolder_ViewBinding implements Unbinder {
  public UserJokeAdapter$AdViewHolder_ViewBinding(UserJokeAdapter.AdViewHolder target, View source) {

    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {

  }
}
