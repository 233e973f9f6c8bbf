/*
 * Binds the rating screen's views onto a RatingActivity after the base binding: a help button, a
 * list, and one rating row with its position, points and name labels.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;

public class RatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RatingActivity target;

  public RatingActivity_ViewBinding(RatingActivity target, View view) {
    super(target, view);
    this.target = target;

    target.questionMarkMenuButton = Utils.findRequiredViewAsType(view, R.id.question_mark_menu_button, "field 'questionMarkMenuButton'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // The row and its three labels are looked up in the activity's view tree at bind time. The ids
    // item, text_position, text_points and text_name must therefore exist there, or binding throws
    // IllegalStateException.
    target.ratingItem = Utils.findRequiredViewAsType(view, R.id.item, "field 'ratingItem'", RelativeLayout.class);
    target.ratingView = Utils.findRequiredViewAsType(view, R.id.rating_view, "field 'ratingView'", RelativeLayout.class);
    target.textPosition = Utils.findRequiredViewAsType(view, R.id.text_position, "field 'textPosition'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(view, R.id.text_points, "field 'textPoints'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'textName'", TextView.class);
  }
}
