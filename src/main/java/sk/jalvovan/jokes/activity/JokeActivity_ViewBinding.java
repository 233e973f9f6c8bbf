/*
 * Binds the single-joke screen's scroll container and text view onto a JokeActivity, after the
 * shared joke-screen binding in the superclass has run.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public final class JokeActivity_ViewBinding extends BaseJokeActivity_ViewBinding {
  private JokeActivity target;

  public JokeActivity_ViewBinding(JokeActivity target, View view) {
    super(target, view);
    this.target = target;

    // Throws IllegalStateException if either id is missing or bound to another widget class.
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.jokeTextView = Utils.findRequiredViewAsType(view, R.id.txt_item, "field 'jokeTextView'", TextView.class);
  }
}
