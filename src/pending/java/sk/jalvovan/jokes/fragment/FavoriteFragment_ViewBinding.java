package sk.jalvovan.jokes.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import sk.jalvovan.jokes.R;

public final class FavoriteFragment_ViewBinding implements Unbinder {
    public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
        target.recyclerView = c_2.d(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }
}
