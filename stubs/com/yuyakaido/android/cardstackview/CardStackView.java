// Stand-in for CardStackView 2.x (com.yuyakaido.android.cardstackview.CardStackView): a RecyclerView that
// shows its items as a stack of cards laid out by CardStackLayoutManager. A drag on it moves the top
// card; letting go judges the swipe (no fling, no item animations). rewind() brings the last swiped card back.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(null);
    }

    // A released drag is judged by how far the card went, so there is no fling.
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    public void rewind() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).rewind();
        }
    }
}
