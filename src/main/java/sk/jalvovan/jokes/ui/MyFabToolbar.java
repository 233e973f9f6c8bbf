package sk.jalvovan.jokes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A toolbar that the floating action button expands into: showing it hides the button, hiding it
 * brings the button back.
 */
public class MyFabToolbar extends LinearLayout {
    private FloatingActionButton fab;

    public MyFabToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The toolbar starts hidden, so isHidden() is true until show() is called.
        setVisibility(View.GONE);
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Without a fab, show and hide only toggle this view.
        if (fab != null) {
            fab.hide();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
        if (fab != null) {
            fab.show();
        }
    }

    public boolean isHidden() {
        // INVISIBLE counts as hidden, just as GONE does.
        return getVisibility() != View.VISIBLE;
    }
}
