/*
 * Binds the recycle_view list, the tab selector and the plus button to CategoryFragment. Each view
 * is required, and a missing or mistyped one throws an exception naming the field; unbind leaves
 * the fields set.
 */
package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public final class CategoryFragment_ViewBinding implements Unbinder {
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.tabSelector = Utils.findRequiredViewAsType(source, R.id.tab_selector, "field 'tabSelector'", RelativeLayout.class);
        target.plusButton = Utils.findRequiredViewAsType(source, R.id.plus_button, "field 'plusButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
