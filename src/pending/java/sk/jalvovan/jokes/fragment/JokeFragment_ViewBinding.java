package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yuyakaido.android.cardstackview.CardStackView;

import sk.jalvovan.jokes.R;

public final class JokeFragment_ViewBinding implements Unbinder {
    public JokeFragment_ViewBinding(JokeFragment target, View source) {
        target.plusButton = c_2.d(source, R.id.plus_button, "field 'plusButton'", RelativeLayout.class);
        target.tabSelector = c_2.d(source, R.id.tab_selector, "field 'tabSelector'", RelativeLayout.class);
        target.cardStackView = c_2.d(source, R.id.card_stack_view, "field 'cardStackView'", CardStackView.class);
        target.filterButton = c_2.d(source, R.id.filter_button, "field 'filterButton'", RelativeLayout.class);
        target.eyeButton = c_2.d(source, R.id.eye_button, "field 'eyeButton'", RelativeLayout.class);
        target.eyeIcon = c_2.d(source, R.id.eye_icon, "field 'eyeIcon'", ImageView.class);
        target.reloadButton = c_2.d(source, R.id.reload_button, "field 'reloadButton'", RelativeLayout.class);
        target.buttonContainer = c_2.d(source, R.id.button_container, "field 'buttonContainer'", RelativeLayout.class);
        target.dislikeButton = c_2.d(source, R.id.dislike_button, "field 'dislikeButton'", FloatingActionButton.class);
        target.likesNumber = c_2.d(source, R.id.likes_number, "field 'likesNumber'", TextView.class);
        target.rewindButton = c_2.d(source, R.id.rewind_button, "field 'rewindButton'", FloatingActionButton.class);
        target.likeButton = c_2.d(source, R.id.like_button, "field 'likeButton'", FloatingActionButton.class);
        target.dislikesNumber = c_2.d(source, R.id.dislikes_number, "field 'dislikesNumber'", TextView.class);
    }
}
