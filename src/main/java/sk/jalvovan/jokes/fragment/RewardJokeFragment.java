/*
 * Shows a rewarded ad during joke adding and then closes the host AddJokeActivity. setupViews
 * injects the dependencies, and loadData then takes the host, sets the title and padding, and
 * loads the ad. When the ad completes, the reward is claimed and the activity finishes whatever
 * the claim's outcome; closing the ad early finishes it at once. onDestroy disposes any pending
 * claim.
 */
package sk.jalvovan.jokes.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import sk.jalvovan.jokes.BaseFragment;
import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.AddJokeActivity;
import sk.jalvovan.jokes.ads.AdBannerLoader;
import sk.jalvovan.jokes.ads.AdCallback;
import sk.jalvovan.jokes.ads.AdViewPool;
import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.network.model.RewardType;
import sk.jalvovan.jokes.network.model.Response;
import sk.jalvovan.jokes.ui.AppUtils;

public class RewardJokeFragment extends BaseFragment {
    JokeCategoryRegistry codeBook;
    JokeApi rxServerApi;
    AnalyticsTracker analyticsManager;
    AppConfig appConfig;
    AdBannerLoader rewardAdManager;
    AdViewPool listAdManager;
    @BindView(R.id.next_button)
    RelativeLayout nextButton;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.screen)
    RelativeLayout screen;
    private AddJokeActivity activity;
    private List<Disposable> subscriptions = new ArrayList();
    /**
     * Set when the ad completes, so that onAdClosed leaves finishing the activity to the claim
     * callback.
     */
    private boolean adCompleted = false;

    private void setupLayout() {
        this.nextButton.setOnClickListener(view -> {
            activity.finish();
        });
        // Adds 48 dp of bottom padding when the device has a navigation bar; otherwise the padding
        // is set to 0.
        if (AppUtils.hasNavigationBar(this.activity)) {
            this.screen.setPadding(0, 0, 0, AppUtils.dpToPx(48));
        } else {
            this.screen.setPadding(0, 0, 0, AppUtils.dpToPx(0));
        }
    }

    private void loadRewardAd() {
        this.rewardAdManager.setListener(new AdCallback() {
            @Override
            public void onAdCompleted() {
                RewardJokeFragment.this.adCompleted = true;
                // Claims the reward on an io thread and handles the result on the main thread;
                // success and failure both finish the activity, and the claim's result is not
                // used.
                RewardJokeFragment.this.subscriptions.add(RewardJokeFragment.this.rxServerApi.claimReward(RewardType.REWARD_ADD_NEW_JOKE).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).map(Response::getResult).subscribe(rewardClaim -> RewardJokeFragment.this.activity.finish(),
                                throwable -> RewardJokeFragment.this.activity.finish()));
                RewardJokeFragment.this.analyticsManager.trackEvent(AnalyticsEvent.REWARDED_AD_COMPLETED);
            }

            @Override
            public void onAdClosed() {
                // Closing the ad without completing it earns no reward, so the progress indicator
                // is hidden and the activity finishes.
                if (!RewardJokeFragment.this.adCompleted) {
                    RewardJokeFragment.this.activity.hideProgress();
                    RewardJokeFragment.this.activity.finish();
                }
            }
        });
        ViewGroup adView = this.rewardAdManager.takeAd();
        if (adView != null) {
            // A View can have only one parent, so a pooled ad that is still attached elsewhere is
            // detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            this.adContainer.removeAllViews();
            this.adContainer.addView(adView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward_joke;
    }

    @Override
    public void loadData() {
        // Requires the host to be an AddJokeActivity, and the injected fields used by loadRewardAd
        // must already be set.
        this.activity = (AddJokeActivity) getActivity();
        this.activity.setToolbarTitleRes(R.string.AddJokesScreenTitleBonus);
        setupLayout();
        loadRewardAd();
    }

    @Override
    public void setupViews() {
        ((MyApplication) getActivity().getApplication()).getAppComponent().injectRewardJokeFragment(this);
        FragmentArgs.inject(this);
    }

    @Override
    public void onDestroy() {
        // Disposing the claim stops its callback from finishing the activity after the fragment is
        // destroyed.
        AppUtils.disposeAll(this.subscriptions);
        super.onDestroy();
    }
}
