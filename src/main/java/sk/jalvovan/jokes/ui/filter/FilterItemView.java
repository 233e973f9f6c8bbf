/*
 * A TextView tag that flips between checked and unchecked on each tap. Every style setter stores
 * its value and calls update, which rebuilds the rounded background and text color for the current
 * state. select and deselect change state only when it actually changes, so the listener hears
 * each transition exactly once, including when they are called from code.
 */
package sk.jalvovan.jokes.ui.filter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import sk.jalvovan.jokes.ui.AppUtils;

/**
 * A filter tag: a rounded label that a tap selects or deselects; the listener hears each change.
 */
public class FilterItemView extends AppCompatTextView {
    private FilterItemListener listener;
    private int tagId;
    /**
     * The current state; update reads it to choose between the checked and unchecked colors.
     */
    private boolean checked;
    private int strokeColor;
    private int textColor;
    private int checkedTextColor;
    private int color;
    private int checkedColor;
    private float cornerRadius;

    public FilterItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(AppUtils.dpToPx(16), AppUtils.dpToPx(10), AppUtils.dpToPx(16), AppUtils.dpToPx(10));
        setOnClickListener(view -> {
            if (listener != null) {
                // onItemClicked runs before the toggle, so the listener still sees the state from
                // before the tap.
                listener.onItemClicked(this);
            }
            if (checked) {
                deselect();
            } else {
                select();
            }
        });
    }

    public void setListener(FilterItemListener listener) {
        this.listener = listener;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    /**
     * Calling this when already checked does nothing, so onTagSelected never fires twice in a row.
     */
    public void select() {
        if (!checked) {
            checked = true;
            update();
            if (listener != null) {
                listener.onTagSelected(this);
            }
        }
    }

    public void deselect() {
        if (checked) {
            checked = false;
            update();
            if (listener != null) {
                listener.onTagDeselected(this);
            }
        }
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        update();
    }

    /**
     * The override keeps the unchecked text color for update. Calling setTextColor while checked
     * leaves the checked color on screen.
     */
    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        update();
    }

    public void setCheckedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
        update();
    }

    public void setColor(int color) {
        this.color = color;
        update();
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
        update();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        update();
    }

    /**
     * Each call builds a new drawable. Until the colors are set, they stay 0, which is fully
     * transparent.
     */
    private void update() {
        GradientDrawable background = new GradientDrawable();
        // The radius is cast to int before conversion, so 4.7f is treated as 4 dp.
        background.setCornerRadius(AppUtils.dpToPx((int) cornerRadius));
        background.setColor(checked ? checkedColor : color);
        // Checked draws a 3 dp stroke in the checked text color; unchecked draws a 1 dp stroke in
        // strokeColor.
        background.setStroke(AppUtils.dpToPx(checked ? 3 : 1), checked ? checkedTextColor : strokeColor);
        setBackground(background);
        // super is called here because this class's setTextColor calls update, and going through
        // it would recurse without end.
        super.setTextColor(checked ? checkedTextColor : textColor);
    }
}
