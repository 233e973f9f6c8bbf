package sk.jalvovan.jokes.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the filter tag views, one under another.
 */
public class ExpandedFilterView extends LinearLayout {
    public ExpandedFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This makes added tags stack; LinearLayout would lay them out horizontally by default.
        setOrientation(VERTICAL);
    }
}
