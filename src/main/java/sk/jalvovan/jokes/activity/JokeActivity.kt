/*
 * Shows a single joke's text, taking jokeId and jokeText from intent arguments. The getter
 * overrides hand BaseJokeActivity the injected tracker, storage, settings, repository and event
 * bus, plus the joke id and text. onViewsReady injects these and fills the argument fields.
 * setUpViews and onResume read them, so both rely on that having run first.
 */
package sk.jalvovan.jokes.activity

import activitystarter.Arg
import android.os.Bundle
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import butterknife.BindView
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.db.jokes.JokeRepository
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.ScreenName
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.settings.JokeStorage

class JokeActivity : BaseJokeActivity() {

    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var jokeStorage: JokeStorage
    @Inject lateinit var jokeSettings: JokeSettings
    @Inject lateinit var jokeRepository: JokeRepository
    @Inject lateinit var bus: EventBus

    @BindView(R.id.jokeTextView) lateinit var jokeTextView: TextView
    @BindView(R.id.scrollView) lateinit var scrollView: NestedScrollView

    @Arg @JvmField var jokeId: String = ""
    @Arg @JvmField var jokeText: String = ""

    override fun getAnalyticsManager(): AnalyticsTracker = analyticsTracker

    override fun getLocalDb(): JokeStorage = jokeStorage

    override fun getAppSettings(): JokeSettings = jokeSettings

    override fun getJokeDaoHelper(): JokeRepository = jokeRepository

    override fun getEventBus(): EventBus = bus

    override fun getJokeId(): String = jokeId

    override fun getJokeText(): String = jokeText

    override fun getLayoutId(): Int = R.layout.activity_joke

    override fun onBackPressed() {
        super.onBackPressed()
        cancelToast()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
        // The screen is tracked on every resume, so returning to this joke counts again.
        analyticsManager.trackScreen(activity, ScreenName.SCREEN_JOKE)
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        super.setUpViews(savedInstanceState)
        showBackArrow()
        setToolbarTitleRes(R.string.SideMenuFavoritesLabel)
        // Shows jokeText as passed in; jokeId reaches the base class only through getJokeId.
        jokeTextView.text = jokeText
    }

    override fun onViewsReady() {
        (this@JokeActivity.application as MyApplication).appComponent.injectJokeActivity(this)
        JokeActivityStarter.fill(this, null)
    }

}
