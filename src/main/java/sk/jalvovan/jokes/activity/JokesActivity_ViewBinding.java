/*
 * Binds the joke-pager screen's views onto a JokesActivity after the shared joke-screen binding: a
 * loading indicator, the pager, its container, a position label and the ad card.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import sk.jalvovan.jokes.R;

public final class JokesActivity_ViewBinding extends BaseJokeActivity_ViewBinding {
  private JokesActivity target;

  public JokesActivity_ViewBinding(JokesActivity target, View view) {
    super(target, view);
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.bookContainer = Utils.findRequiredViewAsType(view, R.id.book_container, "field 'bookContainer'", ConstraintLayout.class);
    target.text_position = Utils.findRequiredViewAsType(view, R.id.text_position, "field 'text_position'", TextView.class);
    // The ad card is looked up by the id card_view. As with the other lookups, a missing id or a
    // wrong widget class throws IllegalStateException during binding.
    target.adContainer = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'adContainer'", CardView.class);
  }
}
