package sk.jalvovan.jokes;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.c_2;

public class BaseActivity_ViewBinding implements Unbinder {

  private BaseActivity activity;

  /**
   * Binding fails if the layout lacks R.id.toolbar or R.id.text_toolbar, so every layout used by
   * BaseActivity must contain both.
   */
  public BaseActivity_ViewBinding(BaseActivity activity, View view) {
    this.activity = activity;

    activity.toolbar = c_2.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.textToolbar = c_2.b(view, R.id.text_toolbar, "field 'textToolbar'", TextView.class);
  }
}
