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
    // Each lookup finds the view by id and casts it to the declared field type; the string names
    // the field for error messages. The ids must exist in joke_stack_item with matching widget
    // types, or binding in the holder constructor fails.
    target.item = Utils.d(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.jokeText = Utils.d(source, R.id.txt_item, "field 'jokeText'", TextView.class);
    target.txtTime = Utils.d(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.viewUsername = Utils.d(source, R.id.view_username, "field 'viewUsername'", LinearLayout.class);
    target.viewUsernameBg = Utils.d(source, R.id.view_username_bg, "field 'viewUsernameBg'", LinearLayout.class);
    target.txtUsername = Utils.d(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtCategory = Utils.d(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.shareButton = Utils.d(source, R.id.share, "field 'shareButton'", RelativeLayout.class);
    target.favoriteButton = Utils.d(source, R.id.favorite, "field 'favoriteButton'", RelativeLayout.class);
    target.icFavorites = Utils.d(source, R.id.ic_favorite, "field 'icFavorites'", ImageView.class);
    target.rating = Utils.d(source, R.id.rating, "field 'rating'", TextView.class);
    target.iconReport = Utils.d(source, R.id.ic_report, "field 'iconReport'", SwitchIconView.class);
    target.reportLayout = Utils.d(source, R.id.report, "field 'reportLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
