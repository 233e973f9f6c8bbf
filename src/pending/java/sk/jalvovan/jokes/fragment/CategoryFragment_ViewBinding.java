package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import sk.jalvovan.jokes.R;

public final class CategoryFragment_ViewBinding implements Unbinder {
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        target.recyclerView = c_2.d(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.tabSelector = c_2.d(source, R.id.tab_selector, "field 'tabSelector'", RelativeLayout.class);
        target.plusButton = c_2.d(source, R.id.plus_button, "field 'plusButton'", RelativeLayout.class);
    }
}
