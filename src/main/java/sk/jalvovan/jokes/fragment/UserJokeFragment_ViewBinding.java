/*
 * Binds the required recycle_view list and reload button to UserJokeFragment. A missing or
 * mistyped view throws an exception naming the field, and unbind keeps the fields set.
 */
package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public final class UserJokeFragment_ViewBinding implements Unbinder {
    public UserJokeFragment_ViewBinding(UserJokeFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_button, "field 'reloadButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
