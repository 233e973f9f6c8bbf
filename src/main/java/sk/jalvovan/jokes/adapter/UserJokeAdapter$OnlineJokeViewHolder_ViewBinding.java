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

/**
 * Fills every view field of an OnlineJokeViewHolder from its inflated joke row. Each field gets
 * one required lookup that pairs a layout id with the expected widget type. ButterKnife.bind in
 * the holder's constructor runs these lookups. The constructor then immediately attaches click
 * listeners to hoverView, icShare, icFavorites, likesLayout, dislikesLayout, viewUsername and
 * reportLayout, so those fields must already be set here. If the layout lacks any id, or uses a
 * different widget type, the lookup throws before the holder exists.
 */
public class UserJokeAdapter$OnlineJokeViewHolder_ViewBinding implements Unbinder {
  public UserJokeAdapter$OnlineJokeViewHolder_ViewBinding(UserJokeAdapter.OnlineJokeViewHolder target,
      View source) {

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);

    // Field names and layout ids do not always match, for example jokeText comes from txt_item,
    // icFavorites from ic_favorite and reportLayout from report. Any rename must change the id and
    // the field separately.
    target.jokeText = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'jokeText'", TextView.class);

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);

    target.viewUsername = Utils.findRequiredViewAsType(source, R.id.view_username, "field 'viewUsername'", LinearLayout.class);

    target.viewUsernameBg = Utils.findRequiredViewAsType(source, R.id.view_username_bg, "field 'viewUsernameBg'", LinearLayout.class);

    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);

    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);

    target.hoverView = Utils.findRequiredViewAsType(source, R.id.hover, "field 'hoverView'", RelativeLayout.class);

    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", RelativeLayout.class);

    target.icShare = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'icShare'", ImageView.class);

    target.icFavorites = Utils.findRequiredViewAsType(source, R.id.ic_favorite, "field 'icFavorites'", ImageView.class);

    target.blur = Utils.findRequiredViewAsType(source, R.id.blur, "field 'blur'", ImageView.class);

    target.dislikesLayout = Utils.findRequiredViewAsType(source, R.id.dislikes_layout, "field 'dislikesLayout'", LinearLayout.class);

    target.dislikesNumber = Utils.findRequiredViewAsType(source, R.id.dislikes_number, "field 'dislikesNumber'", TextView.class);

    target.likesLayout = Utils.findRequiredViewAsType(source, R.id.likes_layout, "field 'likesLayout'", LinearLayout.class);

    target.likesNumber = Utils.findRequiredViewAsType(source, R.id.likes_number, "field 'likesNumber'", TextView.class);

    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);

    // The like, dislike and report icons are SwitchIconView widgets. For like and dislike, the
    // adapter switches the enabled state on each bind depending on whether the joke has been
    // voted.
    target.iconLike = Utils.findRequiredViewAsType(source, R.id.ic_like, "field 'iconLike'", SwitchIconView.class);

    target.iconDislike = Utils.findRequiredViewAsType(source, R.id.ic_dislike, "field 'iconDislike'", SwitchIconView.class);

    target.iconReport = Utils.findRequiredViewAsType(source, R.id.ic_report, "field 'iconReport'", SwitchIconView.class);

    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.report, "field 'reportLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
