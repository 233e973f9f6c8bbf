/*
 * Binds thirteen views of the joke card screen to JokeFragment, including the card stack, the
 * action buttons and the like and dislike counters. Each lookup is required and throws an
 * exception naming the field if the id is missing or the view has a different class; unbind leaves
 * every field set.
 */
package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yuyakaido.android.cardstackview.CardStackView;

import sk.jalvovan.jokes.R;

public final class JokeFragment_ViewBinding implements Unbinder {
    public JokeFragment_ViewBinding(JokeFragment target, View source) {
        target.plusButton = Utils.findRequiredViewAsType(source, R.id.plus_button, "field 'plusButton'", RelativeLayout.class);
        target.tabSelector = Utils.findRequiredViewAsType(source, R.id.tab_selector, "field 'tabSelector'", RelativeLayout.class);
        // The card stack is cast to CardStackView, so the layout element must be of that class.
        target.cardStackView = Utils.findRequiredViewAsType(source, R.id.card_stack_view, "field 'cardStackView'", CardStackView.class);
        target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", RelativeLayout.class);
        target.eyeButton = Utils.findRequiredViewAsType(source, R.id.eye_button, "field 'eyeButton'", RelativeLayout.class);
        target.eyeIcon = Utils.findRequiredViewAsType(source, R.id.eye_icon, "field 'eyeIcon'", ImageView.class);
        target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reload_button, "field 'reloadButton'", RelativeLayout.class);
        target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", RelativeLayout.class);
        // Dislike, rewind and like are FloatingActionButtons, while the other buttons here are
        // plain RelativeLayouts.
        target.dislikeButton = Utils.findRequiredViewAsType(source, R.id.dislike_button, "field 'dislikeButton'", FloatingActionButton.class);
        target.likesNumber = Utils.findRequiredViewAsType(source, R.id.likes_number, "field 'likesNumber'", TextView.class);
        target.rewindButton = Utils.findRequiredViewAsType(source, R.id.rewind_button, "field 'rewindButton'", FloatingActionButton.class);
        target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", FloatingActionButton.class);
        target.dislikesNumber = Utils.findRequiredViewAsType(source, R.id.dislikes_number, "field 'dislikesNumber'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
