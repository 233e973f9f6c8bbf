/*
 * Binds the random-joke screen's views onto a JokesRandomActivity after the shared joke-screen
 * binding, using the same ids and widget types as the category joke pager.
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

public final class JokesRandomActivity_ViewBinding extends BaseJokeActivity_ViewBinding {
  private JokesRandomActivity target;

  public JokesRandomActivity_ViewBinding(JokesRandomActivity target, View view) {
    super(target, view);
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or its
    // view is not the requested class, so the layout must contain all five.
    target.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.bookContainer = Utils.findRequiredViewAsType(view, R.id.book_container, "field 'bookContainer'", ConstraintLayout.class);
    target.text_position = Utils.findRequiredViewAsType(view, R.id.text_position, "field 'text_position'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'adContainer'", CardView.class);
  }
}
