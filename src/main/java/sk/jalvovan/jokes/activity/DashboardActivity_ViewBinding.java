/*
 * Binds the dashboard screen's views onto fields of a DashboardActivity. The base binding runs
 * first, then each field here is looked up by resource id and cast to its widget type.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rom4ek.arcnavigationview.ArcNavigationView;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;

public class DashboardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target, View view) {
    super(target, view);
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // the view tree or the view is of another class. A layout change that drops or retypes any of
    // these ids therefore fails here, at bind time.
    target.drawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.sideMenu = Utils.findRequiredViewAsType(view, R.id.side_menu, "field 'sideMenu'", ArcNavigationView.class);
    target.sideMenuButton = Utils.findRequiredViewAsType(view, R.id.side_menu_button, "field 'sideMenuButton'", RelativeLayout.class);
    target.plusButton = Utils.findRequiredViewAsType(view, R.id.plus_button, "field 'plusButton'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }
}
