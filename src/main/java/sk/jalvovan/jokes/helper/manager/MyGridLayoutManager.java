/*
 * A grid layout manager that catches any IndexOutOfBoundsException thrown while laying out
 * children and reports it to Firebase Crash instead of letting it crash the app; the layout pass
 * that threw is left incomplete.
 */
package sk.jalvovan.jokes.helper.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crash.FirebaseCrash;

public class MyGridLayoutManager extends GridLayoutManager {


    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            FirebaseCrash.report(e);
        }
    }

}
