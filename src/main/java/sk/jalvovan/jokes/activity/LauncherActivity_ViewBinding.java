/*
 * Binds the launcher's version label onto LauncherActivity.appVersion after the base binding. It
 * throws IllegalStateException if the app_version id is missing or is not a TextView.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;

public class LauncherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(LauncherActivity target, View view) {
    super(target, view);
    this.target = target;

    target.appVersion = Utils.findRequiredViewAsType(view, R.id.app_version, "field 'appVersion'", TextView.class);
  }
}
