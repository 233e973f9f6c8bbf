/*
 * Shows random jokes one per page in a book-flip ViewPager, loading more at either end as the
 * reader pages. setUpViews sets up the pager and ad, and starts loadJokes once jokes have been
 * downloaded. loadJokes reads the stored read counter, fetches jokes from that point (or new
 * ones), and opens the page of the last joke read. Each page selection marks its joke read by
 * giving it the next randomPosition, and may extend the list through loadMoreJokes. Every
 * subscription goes into disposables, which are disposed in onDestroy.
 */
package sk.jalvovan.jokes.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.wajahatkarim3.easyflipviewpager.BookFlipPageTransformer

import butterknife.BindView

import com.wang.avi.AVLoadingIndicatorView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers.io

import java.io.Serializable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.adapter.JokePagerAdapter
import sk.jalvovan.jokes.ads.AdViewPool
import sk.jalvovan.jokes.db.jokes.Joke
import sk.jalvovan.jokes.db.jokes.JokeDao
import sk.jalvovan.jokes.db.jokes.JokeRepository
import sk.jalvovan.jokes.fragment.JokeFragment
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.ScreenName
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.settings.JokeStorage

class JokesRandomActivity : BaseJokeActivity() {

    @BindView(R.id.text_position)
    lateinit var text_position : TextView

    @BindView(R.id.viewPager)
    lateinit var viewPager : ViewPager

    @BindView(R.id.loading)
    lateinit var loading : AVLoadingIndicatorView

    @BindView(R.id.bookContainer)
    lateinit var bookContainer : ConstraintLayout

    @BindView(R.id.ad_container)
    lateinit var adContainer : CardView

    @Inject
    lateinit var jokeRepository: JokeRepository

    @Inject
    lateinit var jokeStorage: JokeStorage

    @Inject
    lateinit var jokeSettings: JokeSettings

    @Inject
    lateinit var bus: EventBus

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var listAdManager : AdViewPool

    @Inject
    lateinit var jokeDao : JokeDao

    companion object {

        private var savedPosition : Int = -1

        fun getSavedPosition() : Int {
            return savedPosition
        }
    }

    /**
     * Serializable flag; when enabled, setUpViews logs a notification click and the back button
     * opens the dashboard instead of returning to the previous screen.
     */
    class NotificationState(val enabled : Boolean) : Serializable

    /**
     * Total joke count read at the start of loadJokes.
     */
    private var jokeCount : Int = 0

    /**
     * Highest randomPosition handed out so far. It is loaded from jokeDao.position and raised by
     * markJokeAsRead; 0 means no joke has been read yet.
     */
    private var jokeCounter : Int = 0

    var fromNotification : JokesRandomActivity.NotificationState = JokesRandomActivity.NotificationState(false)

    private lateinit var adapter : JokePagerAdapter

    /**
     * Backs the pager, so list indices equal page indices; prepending jokes shifts every page.
     */
    private var jokes : MutableList<Joke> = mutableListOf()

    private val disposables : MutableList<Disposable> = mutableListOf()

    /**
     * Returned by getJokeId; empty until the first load delivers jokes.
     */
    private var currentJokeId : String = ""

    /**
     * A new intent reloads the jokes in place of the ones shown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        jokes.clear()
        loadJokes()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending loads so their callbacks no longer run against this activity's views once
        // it is destroyed.
        disposables.forEach { it.dispose() }
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
        analyticsTracker.trackScreen(activity, ScreenName.SCREEN_JOKE_RANDOM_JOKE)
    }

    override fun onBackPressed() {
        if (fromNotification.enabled) {
            DashboardActivityStarter.start(activity, JokeFragment.ScreenType.DEFAULT)
            finish()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
        }
    }

    override fun getJokeDaoHelper(): JokeRepository = jokeRepository

    override fun getLocalDb(): JokeStorage = jokeStorage

    override fun getJokeId() : String = currentJokeId

    override fun getAppSettings(): JokeSettings = jokeSettings

    override fun getEventBus(): EventBus = bus

    override fun getAnalyticsManager(): AnalyticsTracker = analyticsTracker

    override fun getLayoutId(): Int = R.layout.activity_jokes

    override fun setUpViews(savedInstanceState: Bundle?) {
        super.setUpViews(savedInstanceState)
        if (fromNotification.enabled) {
            analyticsTracker.trackEvent(AnalyticsEvent.NOTIFICATION_RANDOM_CLICKED)
        }
        showBackArrow()
        setToolbarTitleRes(R.string.CategoryRandomJoke)
        bookContainer.visibility = View.GONE
        loading.visibility = View.VISIBLE
        setupViewPager()
        // Without downloaded jokes a dialog is shown and no load starts, but the ad below still
        // loads.
        if (!jokeSettings.hasDownloadedJokes()) {
            showNoJokesDownloadedDialog()
        } else {
            loadJokes()
        }
        loadAd()
    }

    private fun setupViewPager() {
        val transformer : BookFlipPageTransformer = BookFlipPageTransformer()
        transformer.setEnableScale(true)
        transformer.setScaleAmountPercent(5f)
        viewPager.setPageTransformer(true, transformer)
        adapter = JokePagerAdapter(this)
        viewPager.setAdapter(adapter)
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Marks the newly shown joke read and updates the favourite icon for it, then
            // loadMoreJokes fetches more only if this page is the first or last.
            override fun onPageSelected(position: Int) {
                closeFabToolbar()
                val pos : Int = viewPager.getCurrentItem()
                val joke : Joke = jokes.get(pos)
                currentJokeId = joke.id.toString()
                markJokeAsRead(joke)
                updateFavoriteIcon(currentJokeId)
                loadMoreJokes(pos)
            }
        })
    }

    private fun loadAd() {
        listAdManager.showAdIn(adContainer)
    }

    fun getJokeHelper() : JokeRepository {
        return jokeRepository
    }

    private fun loadJokes() {
        // The chain runs in order: the total count, then the stored counter, then the jokes
        // themselves. On the io scheduler the list is then filled on the main thread. Errors end
        // the chain silently, leaving the loading indicator visible.
        val disposable : Disposable = jokeRepository.getJokeCount()
            .subscribeOn(io())
            .toObservable()
            .doOnNext({ totalJokes ->
                run {
                    jokeCount = totalJokes
                    adapter.onPageSelected(totalJokes)
                }
            })
            .flatMap({ jokeDao.position.toObservable() })
            .doOnNext { newJokeCounter -> run { jokeCounter = newJokeCounter } }
            .flatMap {
                // A counter of 0 means nothing was read, so unseen jokes are fetched; otherwise
                // the jokes already shown, from that counter, are fetched.
                if (jokeCounter == 0) getJokeHelper().getNewJokes() else getJokeHelper().getShownJokes(
                    jokeCounter)
            }
            .flatMap ({
                // An empty shown list falls back to new jokes, so only an empty result from both
                // leads to the no-jokes dialog.
                if (it.isEmpty()) {
                    getJokeHelper().getNewJokes()
                } else Observable.fromCallable { it }
            })
            .observeOn(mainThread())
            .subscribe({
                       loading.visibility = View.GONE
                       if (it.isEmpty()) {
                           showNoJokesDialog()
                       } else {
                           bookContainer.visibility = View.VISIBLE
                           jokes.addAll(it)
                           adapter.setJokes(jokes)
                           // Opens the page of the last joke read. For example, with counter 7 and
                           // jokes at positions 5, 6 and 7, page 2 is shown.
                           viewPager.setCurrentItem(findJokePosition(jokeCounter), true)
                           currentJokeId = jokes.get(viewPager.getCurrentItem()).id.toString()
                           // When the pager stays on page 0, ViewPager does not report a page
                           // change, so the first unread joke is marked here instead of in
                           // onPageSelected.
                           if (jokeCounter == 0 && jokes.get(0).randomPosition == 0) {
                               markJokeAsRead(jokes.get(0))
                           }
                           // Away from page 0 the page change already loads more jokes.
                           if (viewPager.getCurrentItem() == 0) loadMoreJokes(0)
                       }
            }, {
                // errors are ignored
            })
        disposables.add(disposable)
    }

    // loads further jokes when the last page is reached and earlier ones when the first page is reached
    private fun loadMoreJokes(currentPosition : Int) {
        var disposable : Disposable? = null
        // On the last page new jokes are appended, skipping any whose id is already in the list so
        // no joke appears twice.
        if (currentPosition == jokes.lastIndex) {
            disposable = jokeRepository.getNewJokesSingle()
                .observeOn(mainThread())
                .subscribe({
                           jokes.addAll(it.filter { joke -> jokes.none { it.id == joke.id } })
                           adapter.setJokes(jokes)
                }, {
                    // errors are ignored
                })
        } else if (currentPosition == 0) {
            // On the first page the jokes before the first joke's randomPosition are fetched and
            // put in front.
            disposable = jokeRepository.getPreviousJokes(jokes.get(currentPosition).randomPosition)
                .observeOn(mainThread())
                .subscribe({
                           jokes.addAll(0, it)
                           adapter.setJokes(jokes)
                           // The prepended jokes shift every index, so the current item moves
                           // forward by their count to keep the same joke on screen. For example,
                           // 3 jokes added at the front move item 0 to item 3, which the adapter
                           // already holds.
                           viewPager.setCurrentItem(viewPager.getCurrentItem() + it.size)
                }, {
                    // errors are ignored
                })
        } else {
            // Middle pages need no further loading.
            return
        }
        disposables.add(disposable!!)
    }

    private fun markJokeAsRead(joke : Joke) {
        // Only unread jokes (randomPosition 0) get a number, so revisiting a page never renumbers
        // it. For example, with jokeCounter 4 the joke gets 5 and the counter becomes 5, and the
        // update is saved through the repository.
        if (joke.randomPosition == 0) {
            joke.randomPosition = ++jokeCounter
            disposables.add(jokeRepository.updateJoke(joke))
        }
    }

    private fun findJokePosition(position : Int) : Int {
        // Picks the first joke whose randomPosition equals the given counter; if none matches, the
        // last joke is used. The list is never empty here, because loadJokes calls this only after
        // adding jokes.
        var matchingJoke = jokes.filter { joke ->  joke.randomPosition == position  }.firstOrNull()
        if (matchingJoke == null) {
            matchingJoke = jokes.get(jokes.lastIndex)
        }
        return jokes.indexOf(matchingJoke)
    }

    override fun onViewsReady() {
        (getApplication() as MyApplication).getAppComponent().injectJokesRandomActivity(this)
        JokesRandomActivityStarter.fill(this, null)
    }


}
