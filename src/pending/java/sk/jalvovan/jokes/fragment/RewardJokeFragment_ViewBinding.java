package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import sk.jalvovan.jokes.R;

public class RewardJokeFragment_ViewBinding implements Unbinder {
    public RewardJokeFragment_ViewBinding(RewardJokeFragment target, View source) {
        target.adContainer = c_2.d(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
        target.nextButton = c_2.d(source, R.id.next_button, "field 'nextButton'", RelativeLayout.class);
        target.screen = c_2.d(source, R.id.screen, "field 'screen'", RelativeLayout.class);
    }
}
