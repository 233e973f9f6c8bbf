/*
 * Shows a user's profile, either the current user's or someone else's. At the top is a block of
 * stats loaded from the server, and below it a fragment with that user's jokes. The screen type
 * and user name are @Arg fields filled from the launch intent in onViewsReady, together with
 * injection of the tracker and API. setUpViews then starts the profile request and places the
 * jokes fragment, and both read userName, so the arguments must be filled by then. The request
 * runs on the io scheduler, is unwrapped by UnwrapMapper on the main thread and bound to the text
 * views, while ErrorIgnorer drops any failure.
 */
package sk.jalvovan.jokes.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import activitystarter.Arg
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.fragment.UserJokeFragment
import sk.jalvovan.jokes.fragment.UserJokeFragmentBuilder
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.network.JokeApi
import sk.jalvovan.jokes.network.model.ProfileResponseV1

class UserProfileActivity : BaseActivity() {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var rxServerApi: JokeApi

    @BindView(R.id.txtUsername1)
    lateinit var txtUsername: TextView

    @BindView(R.id.txtRating1)
    lateinit var txtRating: TextView

    @BindView(R.id.txtPoints1)
    lateinit var txtPoints: TextView

    @BindView(R.id.txtPosition1)
    lateinit var txtPosition: TextView

    @BindView(R.id.txtJokes1)
    lateinit var txtJokes: TextView

    @Arg
    lateinit var screenType: ScreenType

    @Arg
    lateinit var userName: String

    @BindView(R.id.userInfoLayout)
    lateinit var userInfoLayout: RelativeLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_user_profile
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        showBackArrow()
        loadProfile()
        showJokesFragment()
    }

    override fun onViewsReady() {
        (application as MyApplication).appComponent.injectUserProfileActivity(this)
        // Copies the intent extras into screenType and userName. Reading either before this
        // throws, because both are lateinit.
        UserProfileActivityStarter.fill(this, null)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
    }

    /**
     * Replaces the container's content with a UserJokeFragment tagged MY_JOKES, passing it the
     * title from getDisplayName and the user name.
     */
    fun showJokesFragment() {
        val screenName = getDisplayName()
        val startData = UserJokeFragment.StartData(screenName, userName)

        replaceFragment(
                UserJokeFragmentBuilder(startData).build(),
                R.id.dashboard_container,
                "MY_JOKES")
    }

    private fun bindProfile(profile: ProfileResponseV1) {
        txtJokes.text = profile.numberOfJokes.toString()
        txtUsername.text = profile.userName
        // Adds one to the server position, so 0 shows as "1.". The rating gets a percent sign,
        // e.g. 85 becomes "85%".
        txtPosition.text = "${profile.positionInUserRating + 1}."
        txtPoints.text = profile.totalPoints.toString()
        txtRating.text = "${profile.averageJokeRating}%"

        // The stats block is only made visible here, so after a failed request it keeps whatever
        // visibility the layout gives it.
        userInfoLayout.visibility = View.VISIBLE
    }

    /**
     * observeOn comes before map, so both unwrapping and binding run on the main thread. Any error
     * reaches ErrorIgnorer and is dropped.
     */
    private fun loadProfile() {
        rxServerApi.getUserProfile(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(UnwrapMapper)
                .subscribe(::bindProfile, ErrorIgnorer)
    }

    /**
     * ME shows the localized label for the user's own jokes, while OTHER shows the raw user name.
     */
    private fun getDisplayName(): String {
        return if (screenType == ScreenType.ME) {
            resources.getString(R.string.SideMenuMyJokeLabel)
        } else {
            userName
        }
    }

    enum class ScreenType {
        ME, OTHER
    }

}
