/*
 * Finds the required toolbar and toolbar-title views in the given view by id, checks their types,
 * and assigns them to the activity's fields. unbind resets nothing.
 */
package sk.jalvovan.jokes;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {

  private BaseActivity activity;

  public BaseActivity_ViewBinding(BaseActivity activity, View view) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.textToolbar = Utils.findRequiredViewAsType(view, R.id.text_toolbar, "field 'textToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
