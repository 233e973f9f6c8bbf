/*
 * Binds the ad container, the next button and the screen root to RewardJokeFragment by id. Each
 * view is required and fails with an exception naming the field; unbind does nothing.
 */
package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public class RewardJokeFragment_ViewBinding implements Unbinder {
    public RewardJokeFragment_ViewBinding(RewardJokeFragment target, View source) {
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", RelativeLayout.class);
        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
