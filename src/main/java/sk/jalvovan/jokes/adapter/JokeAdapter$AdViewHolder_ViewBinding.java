/*
 * Sets an AdViewHolder's adContainer from its item view. ButterKnife.bind finds this class by the
 * holder's class name with the _ViewBinding suffix.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class JokeAdapter$AdViewHolder_ViewBinding implements Unbinder {
  public JokeAdapter$AdViewHolder_ViewBinding(JokeAdapter.AdViewHolder target, View source) {
    // Throws, naming adContainer, if the id is missing or is not a LinearLayout.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
