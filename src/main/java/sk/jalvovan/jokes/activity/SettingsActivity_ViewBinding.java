/*
 * Binds the settings screen's list onto a SettingsActivity after the base binding. The class is
 * not final, and the setup screen's binding extends it to reuse this lookup.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View view) {
    super(target, view);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }
}
