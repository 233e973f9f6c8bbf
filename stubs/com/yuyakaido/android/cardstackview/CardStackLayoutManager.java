// Stand-in for CardStackView 2.x (com.yuyakaido.android.cardstackview.CardStackLayoutManager): lays the
// first visibleCount cards from the top position out on top of each other, filling the RecyclerView, the
// top card in front. The RecyclerView's drag scrolls move the top card; when the drag ends, a card moved
// past a third of the view is swiped (the top position moves on), a shorter drag is canceled.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private static final float SWIPE_THRESHOLD = 0.3f;
    private static final float SCALE_STEP = 0.05f;

    private final CardStackListener listener;
    private final float stepPx;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;

    private int topPosition = 0;
    private int appearedPosition = -1;
    private float dragX = 0;
    private float dragY = 0;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
        this.stepPx = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The setting is only stored and never read here; in the library it shapes the automatic swipe
     * that CardStackView.swipe() plays.
     */
    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        this.swipeAnimationSetting = setting;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    /**
     * A count below 1 is raised to 1 here, whereas the library throws IllegalArgumentException.
     */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // A new data set (notifyDataSetChanged) starts again at its first card.
    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        topPosition = 0;
        appearedPosition = -1;
        dragX = 0;
        dragY = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int last = Math.min(count, topPosition + visibleCount) - 1;
        int offset = stackFrom == StackFrom.Top ? Math.round(stepPx * (visibleCount - 1)) : 0;
        // Back cards first, so the top card is added last and drawn in front.
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop() + offset,
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        applyTransforms();
        if (topPosition < count) {
            if (appearedPosition != topPosition) {
                appearedPosition = topPosition;
                listener.onCardAppeared(findViewByPosition(topPosition), topPosition);
            }
        } else {
            appearedPosition = -1;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && topPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && topPosition < getItemCount();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dragX -= dx;
        onDrag();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dragY -= dy;
        onDrag();
        return dy;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || (dragX == 0 && dragY == 0)) {
            return;
        }
        boolean swiped = ratio() >= 1f;
        Direction direction = direction();
        dragX = 0;
        dragY = 0;
        // A short drag snaps the card straight back, with none of the library's return animation.
        if (!swiped || topPosition >= getItemCount()) {
            applyTransforms();
            listener.onCardCanceled();
            return;
        }
        // The swiped card is not animated off screen as in the library: topPosition moves on and
        // the next layout simply leaves it out.
        View view = findViewByPosition(topPosition);
        int position = topPosition;
        topPosition++;
        requestLayout();
        listener.onCardDisappeared(view, position);
        listener.onCardSwiped(direction);
    }

    /**
     * Steps back one card at once, unlike the library's rewind, which brings the card back with an
     * animation.
     */
    void rewind() {
        if (topPosition == 0) {
            return;
        }
        topPosition--;
        dragX = 0;
        dragY = 0;
        requestLayout();
        listener.onCardRewound();
    }

    private void onDrag() {
        applyTransforms();
        listener.onCardDragging(direction(), Math.min(1f, ratio()));
    }

    private Direction direction() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    // 1 or more means the drag is far enough for a swipe.
    private float ratio() {
        float x = getWidth() == 0 ? 0 : Math.abs(dragX) / (getWidth() * SWIPE_THRESHOLD);
        float y = getHeight() == 0 ? 0 : Math.abs(dragY) / (getHeight() * SWIPE_THRESHOLD);
        return Math.max(x, y);
    }

    private void applyTransforms() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int depth = getPosition(view) - topPosition;
            float scale = 1f - SCALE_STEP * depth;
            view.setAlpha(1f);
            view.setScaleX(scale);
            view.setScaleY(stackFrom == StackFrom.Top ? 1f : scale);
            view.setTranslationX(depth == 0 ? dragX : 0);
            view.setTranslationY(depth == 0 ? dragY : (stackFrom == StackFrom.Top ? -stepPx * depth : 0));
            view.setRotation(depth == 0 && getWidth() > 0 ? 20f * dragX / getWidth() : 0);
        }
    }
}
