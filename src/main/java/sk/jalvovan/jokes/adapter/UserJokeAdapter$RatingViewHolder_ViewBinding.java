package sk.jalvovan.jokes.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

/**
 * Binds the clickable rating container of a RatingViewHolder as a RelativeLayout. The holder's
 * constructor attaches a click listener to it that forwards to the listener's onRatingClicked. The
 * required lookup throws when the id is missing.
 */
public class UserJokeAdapter$RatingViewHolder_ViewBinding implements Unbinder {
  public UserJokeAdapter$RatingViewHolder_ViewBinding(UserJokeAdapter.RatingViewHolder target,
      View source) {

    target.ratingContainer = Utils.findRequiredViewAsType(source, R.id.rating_container, "field 'ratingContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
