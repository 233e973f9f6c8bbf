/*
 * Binds the filter screen's views onto a FilterActivity's fields after the base binding has run,
 * looking each one up by id and casting it to the declared type.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.ui.filter.ExpandedFilterView;

public final class FilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target, View view) {
    super(target, view);
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException here, so all four of
    // these views must exist in the inflated layout.
    target.expandedFilter = Utils.findRequiredViewAsType(view, R.id.expandedFilter, "field 'expandedFilter'", ExpandedFilterView.class);
    target.expandedFilterScroll = Utils.findRequiredViewAsType(view, R.id.expandedFilterScroll, "field 'expandedFilterScroll'", ScrollView.class);
    target.doneButton = Utils.findRequiredViewAsType(view, R.id.done_button, "field 'doneButton'", RelativeLayout.class);
    target.selectAllButton = Utils.findRequiredViewAsType(view, R.id.select_all_button, "field 'selectAllButton'", RelativeLayout.class);
  }
}
