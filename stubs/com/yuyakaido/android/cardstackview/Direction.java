// Stand-in for CardStackView 2.x (com.yuyakaido.android.cardstackview.Direction): the directions a card
// can be swiped in.
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left, Right, Top, Bottom
}
