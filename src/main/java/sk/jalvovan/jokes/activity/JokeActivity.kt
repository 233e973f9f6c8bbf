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

    @Inject lateinit var analyticsManager2: AnalyticsTracker
    @Inject lateinit var localDb2: JokeStorage
    @Inject lateinit var appSettings2: JokeSettings
    @Inject lateinit var jokeDaoHelper2: JokeRepository
    @Inject lateinit var eventBus2: EventBus

    @BindView(R.id.jokeTextView) lateinit var jokeTextView: TextView
    @BindView(R.id.scrollView) lateinit var scrollView: NestedScrollView

    /**
     * Filled from the starting intent's extras in onViewsReady.
     */
    @Arg @JvmField var jokeId: String = ""
    @Arg @JvmField var jokeText: String = ""

    override fun getAnalyticsManager(): AnalyticsTracker = analyticsManager2

    override fun getLocalDb(): JokeStorage = localDb2

    override fun getAppSettings(): JokeSettings = appSettings2

    override fun getJokeDaoHelper(): JokeRepository = jokeDaoHelper2

    override fun getEventBus(): EventBus = eventBus2

    override fun getJokeId(): String = jokeId

    override fun getJokeText(): String = jokeText

    override fun getLayoutId(): Int = R.layout.activity_joke

    override fun onBackPressed() {
        super.onBackPressed()
        // Any pending toast is cancelled on leaving so it does not stay shown over the previous
        // screen.
        cancelToast()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen also slides in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
        // Logged on each resume, so returns to the screen count as new views.
        analyticsManager.trackScreen(activity, ScreenName.SCREEN_JOKE)
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        super.setUpViews(savedInstanceState)
        showBackArrow()
        setToolbarTitleRes(R.string.SideMenuFavoritesLabel)
        // Uses the text passed in as an argument; the repository is not queried here.
        jokeTextView.text = jokeText
    }

    override fun onViewsReady() {
        (this@JokeActivity.application as MyApplication).appComponent.injectJokeActivity(this)
        // Injection goes first so members filled from arguments exist alongside the injected
        // services.
        JokeActivityStarter.fill(this, null)
    }

}
