/*
 * Binds the required recycle_view list to FavoriteFragment; unbind clears nothing.
 */
package sk.jalvovan.jokes.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public final class FavoriteFragment_ViewBinding implements Unbinder {
    public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
