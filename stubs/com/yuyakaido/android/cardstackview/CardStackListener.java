// Stand-in for CardStackView 2.x (com.yuyakaido.android.cardstackview.CardStackListener): the callbacks
// CardStackLayoutManager makes while the user drags, swipes and rewinds cards.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
