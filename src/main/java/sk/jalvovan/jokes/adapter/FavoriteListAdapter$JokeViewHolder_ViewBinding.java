/*
 * Fills a JokeViewHolder's title, favorite switch icon, description and item fields by finding
 * their ids in the favorite row and casting each. Any missing or mismatched view fails at
 * construction and names the quoted field.
 */
package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.zagum.switchicon.SwitchIconView;

import sk.jalvovan.jokes.R;

public class FavoriteListAdapter$JokeViewHolder_ViewBinding implements Unbinder {
  public FavoriteListAdapter$JokeViewHolder_ViewBinding(
      FavoriteListAdapter.JokeViewHolder target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iconFavorite = Utils.findRequiredViewAsType(source, R.id.ic_favorite, "field 'iconFavorite'", SwitchIconView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
