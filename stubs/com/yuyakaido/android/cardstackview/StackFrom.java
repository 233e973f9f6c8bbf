// Stand-in for CardStackView 2.x (com.yuyakaido.android.cardstackview.StackFrom): the side the cards
// behind the top card show on (None: straight behind it, Top: stepped out above it).
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    /**
     * Only two sides here; the library also stacks from Bottom, Left, Right and the corners.
     */
    None, Top
}
