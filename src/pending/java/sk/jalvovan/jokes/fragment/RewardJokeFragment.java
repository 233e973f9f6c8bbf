package sk.jalvovan.jokes.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import e.c.e0.b_2;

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
import sk.jalvovan.jokes.network.model.RxServerResponse;
import sk.jalvovan.jokes.util.AppUtils;

public class RewardJokeFragment extends BaseFragment {
    JokeCategoryRegistry userRepository;
    JokeApi jokeRepository;
    AnalyticsTracker analyticsManager;
    AppConfig settingsStore;
    AdBannerLoader adManager;
    AdViewPool adEventHelper;
    @BindView
    RelativeLayout nextButton;
    @BindView
    LinearLayout adContainer;
    @BindView
    RelativeLayout screen;
    private AddJokeActivity activity;
    private List<b_2> subscriptions = new ArrayList();
    private boolean adCompleted = false;

    private void setupLayout() {
        this.nextButton.setOnClickListener(view -> {
            activity.finish();
        });
        if (AppUtils.hasNavigationBar(this.activity)) {
            this.screen.setPadding(0, 0, 0, AppUtils.dpToPx(48));
        } else {
            this.screen.setPadding(0, 0, 0, AppUtils.dpToPx(0));
        }
    }

    private void loadRewardAd() {
        this.adManager.setListener(new AdCallback() {
            @Override // sk.jalvovan.jokes.ads.AdCallback
            public void onAdReady() {
                RewardJokeFragment.this.adCompleted = true;
                RewardJokeFragment.this.subscriptions.add(RewardJokeFragment.this.jokeRepository.claimReward(RewardType.REWARD_ADD_NEW_JOKE).subscribeOn(e.c.m0.a_2.b())
                        .observeOn(e.c.d0.c.a_2.a()).map(RxServerResponse::getResult).subscribe(rewardClaim -> {
                            rewardClaim.getCount();
                            throw null;
                        }, throwable -> RewardJokeFragment.this.activity.finish()));
                RewardJokeFragment.this.analyticsManager.trackEvent(AnalyticsEvent.REWARDED_AD_COMPLETED);
            }

            @Override // sk.jalvovan.jokes.ads.AdCallback
            public void onAdClosed() {
                if (!RewardJokeFragment.this.adCompleted) {
                    RewardJokeFragment.this.activity.hideProgress();
                    RewardJokeFragment.this.activity.finish();
                }
            }
        });
        ViewGroup adView = this.adManager.takeAd();
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            this.adContainer.removeAllViews();
            this.adContainer.addView(adView);
        }
    }

    @Override // sk.jalvovan.jokes.BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_reward_joke;
    }

    @Override // sk.jalvovan.jokes.BaseFragment
    public void loadData() {
        AddJokeActivity addJokeActivity = (AddJokeActivity) getActivity();
        this.activity = addJokeActivity;
        addJokeActivity.setToolbarTitleRes(R.string.AddJokesScreenTitleBonus);
        setupLayout();
        loadRewardAd();
    }

    @Override // sk.jalvovan.jokes.BaseFragment
    public void setupViews() {
        ((MyApplication) getActivity().getApplication()).getAppComponent().inject(this);
        b.b.a.b_2.a(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        AppUtils.disposeAll(this.subscriptions);
        super.onDestroy();
    }
}
