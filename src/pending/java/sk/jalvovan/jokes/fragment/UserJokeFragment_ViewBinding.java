package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import sk.jalvovan.jokes.R;

public final class UserJokeFragment_ViewBinding implements Unbinder {
    public UserJokeFragment_ViewBinding(UserJokeFragment target, View source) {
        target.recyclerView = c_2.d(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.reloadButton = c_2.d(source, R.id.reload_button, "field 'reloadButton'", RelativeLayout.class);
    }
}
