// Stand-in for Android-SwitchIcon (com.github.zagum.switchicon.SwitchIconView): an ImageView with an
// enabled state. Enabled shows the icon in its own colours at full alpha; disabled shows it grey and dimmed.
package com.github.zagum.switchicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SwitchIconView extends AppCompatImageView {
    private boolean iconEnabled = true;

    public SwitchIconView(Context context) {
        this(context, null);
    }

    public SwitchIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isIconEnabled() {
        return iconEnabled;
    }

    /**
     * The switch here is instant, without the library's animation or crossing line.
     */
    public void setIconEnabled(boolean enabled) {
        iconEnabled = enabled;
        if (enabled) {
            clearColorFilter();
            setImageAlpha(255);
        } else {
            setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            setImageAlpha(128);
        }
    }

    public void switchState() {
        setIconEnabled(!iconEnabled);
    }
}
