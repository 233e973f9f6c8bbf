/*
 * Looks up the thirteen views of a joke row and stores them in the OnlineJokeViewHolder that
 * ButterKnife.bind passes in. The holder's constructor then attaches click listeners, and the
 * adapter fills in text, icons and colours. Each lookup puts its field name in the message of the
 * exception it throws when the id is missing or the view has another type.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.zagum.switchicon.SwitchIconView;

import sk.jalvovan.jokes.R;

public class JokeAdapter$OnlineJokeViewHolder_ViewBinding implements Unbinder {
  public JokeAdapter$OnlineJokeViewHolder_ViewBinding(JokeAdapter.OnlineJokeViewHolder target,
      View source) {
    // The holder's constructor reads shareButton, favoriteButton, viewUsername and reportLayout
    // right after this constructor returns, so those four must resolve.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.jokeText = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'jokeText'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.viewUsername = Utils.findRequiredViewAsType(source, R.id.view_username, "field 'viewUsername'", LinearLayout.class);
    target.viewUsernameBg = Utils.findRequiredViewAsType(source, R.id.view_username_bg, "field 'viewUsernameBg'", LinearLayout.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareButton'", RelativeLayout.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favoriteButton'", RelativeLayout.class);
    target.icFavorites = Utils.findRequiredViewAsType(source, R.id.ic_favorite, "field 'icFavorites'", ImageView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    target.iconReport = Utils.findRequiredViewAsType(source, R.id.ic_report, "field 'iconReport'", SwitchIconView.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.report, "field 'reportLayout'", RelativeLayout.class);
  }

  /**
   * Releases nothing, so the holder keeps its views for as long as it lives.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
