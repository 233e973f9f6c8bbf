/*
 * Shows the jokes of one category as pages of a book-style ViewPager, resuming at the joke the
 * reader last reached. setUpViews prepares the views and pager, then loadJokes reads the
 * category's joke count and last read position from jokeDaoHelper and picks either already shown
 * or new jokes, falling back to new ones. On the main thread the results fill the jokes list,
 * which the adapter mirrors in the same order, and the pager jumps to the matching joke. Each page
 * selection marks its joke read by giving it the next categoryPosition, and reaching either end of
 * the list fetches more jokes. Every subscription goes into disposables, which onDestroy disposes.
 */
package sk.jalvovan.jokes.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.wajahatkarim3.easyflipviewpager.BookFlipPageTransformer
import com.wang.avi.AVLoadingIndicatorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.adapter.JokePagerAdapter
import sk.jalvovan.jokes.ads.AdViewPool
import sk.jalvovan.jokes.data.Category
import sk.jalvovan.jokes.db.jokes.Joke
import sk.jalvovan.jokes.db.jokes.JokeRepository
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.settings.JokeStorage

class JokesActivity : BaseJokeActivity() {

    @BindView(R.id.viewPager) lateinit var viewPager: ViewPager
    @BindView(R.id.loading) lateinit var loading: AVLoadingIndicatorView
    @BindView(R.id.text_position) lateinit var text_position: TextView
    @BindView(R.id.bookContainer) lateinit var bookContainer: ConstraintLayout
    @BindView(R.id.adContainer) lateinit var adContainer: CardView

    @Inject lateinit var jokeRepository: JokeRepository
    @Inject lateinit var jokeStorage: JokeStorage
    @Inject lateinit var bus: EventBus
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var jokeSettings: JokeSettings
    @Inject lateinit var listAdManager: AdViewPool

    private lateinit var category: Category
    private lateinit var adapter: JokePagerAdapter

    /**
     * Must hold a numeric string before setUpViews runs, because every query converts it with
     * toInt, which throws otherwise.
     */
    lateinit var categoryId: String

    private var jokeCount = 0

    /**
     * Highest categoryPosition handed out so far in this category; 0 means nothing has been read
     * yet.
     */
    private var lastReadPosition = 0
    /**
     * Kept in pager order. The adapter receives this same list after every change, and
     * onPageSelected indexes it by pager item.
     */
    private val jokes: MutableList<Joke> = ArrayList()
    private val disposables = ArrayList<Disposable>()
    private var currentJokeId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_jokes
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        super.setUpViews(savedInstanceState)
        // The adapter is created inside setupViewPager before loadJokes runs, because the load
        // callbacks call into it.
        category = localDb.findCategory(categoryId.toInt())
        setToolbarTitleRes(category.titleRes)
        bookContainer.visibility = View.GONE
        loading.visibility = View.VISIBLE
        showBackArrow()
        setupViewPager()
        // Without downloaded jokes only the dialog is shown, and no load is started.
        if (!appSettings.hasDownloadedJokes()) {
            showNoJokesDownloadedDialog()
        } else {
            loadJokes()
        }
        loadListAd()
    }

    private fun loadListAd() {
        listAdManager.showAdIn(adContainer)
    }

    private fun loadJokes() {
        val disposable = jokeDaoHelper.getJokeCountInCategory(categoryId.toInt())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .doOnNext { count: Int ->
                    jokeCount = count
                    adapter.onPageSelected(jokeCount)
                }
                .flatMap { jokeDaoHelper.getJokePosition(categoryId.toInt()) }
                .doOnNext { position -> lastReadPosition = position }
                .flatMap {
                    // With nothing read yet, unseen jokes are fetched; otherwise the jokes already
                    // shown, queried with the last read position.
                    if (lastReadPosition == 0)
                        jokeDaoHelper.getNewJokesInCategory(categoryId.toInt())
                    else
                        jokeDaoHelper.getShownJokesInCategory(categoryId.toInt(), lastReadPosition)

                }
                .flatMap { jokes:List<Joke> ->
                    if (jokes.isEmpty()) (jokeDaoHelper.getNewJokesInCategory(categoryId.toInt())) else Observable.fromCallable { jokes }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ jokes: List<Joke> ->
                    loading.visibility = View.GONE
                    if (jokes.isEmpty()) {
                        showNoJokesDialog()
                        return@subscribe
                    }
                    bookContainer.visibility = View.VISIBLE
                    this.jokes.addAll(jokes)
                    adapter.setJokes(this.jokes)
                    // With lastReadPosition 4, this lands on the joke stored with categoryPosition
                    // 4, or on index 0 when no loaded joke has it.
                    val jokeIndex = findJokeIndex(lastReadPosition)
                    viewPager.setCurrentItem(jokeIndex, true)
                    currentJokeId = this.jokes[jokeIndex].id.toString()
                    updateFavoriteIcon(currentJokeId)
                    // On a fresh category the first page is marked read here, so it is stored with
                    // categoryPosition 1 and lastReadPosition becomes 1.
                    if (lastReadPosition == 0 && this.jokes[0].categoryPosition == 0) {
                        markJokeAsRead(this.jokes[0])
                    }
                    // Away from page 0 the page change already loads the adjacent jokes.
                    if (viewPager.currentItem == 0) loadAdjacentJokes(0)
                }, NoOpErrorHandler)
        // The list only grows: every load and every updateJoke adds an entry until onDestroy.
        disposables.add(disposable)
    }

    private fun markJokeAsRead(joke: Joke) {
        // A categoryPosition of 0 means the joke has never been shown. Each newly read joke gets
        // the next number after lastReadPosition, so with lastReadPosition 4 the joke is stored
        // with 5.
        if (joke.categoryPosition == 0) {
            lastReadPosition++
            joke.categoryPosition = lastReadPosition
            // The update runs in the background. The position is already set on the in-memory
            // joke, so it is not marked twice.
            disposables.add(jokeDaoHelper.updateJoke(joke))
        }
    }

    // At either end of the loaded list, fetch the following or preceding jokes.
    private fun loadAdjacentJokes(position: Int) {
        // With a single loaded joke, index 0 is also lastIndex, so only the append branch runs.
        if (position == jokes.lastIndex) {
            val disposable = jokeDaoHelper.getNewJokesInCategorySingle(categoryId.toInt())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ jokes: List<Joke> ->
                        this@JokesActivity.jokes.addAll(jokes.filter { joke -> this@JokesActivity.jokes.none { it.id == joke.id } })
                        adapter.setJokes(this@JokesActivity.jokes)
                    }, NoOpErrorHandler)
            disposables.add(disposable)
        } else if (position == 0) {
            // The first joke's categoryPosition marks where the previous jokes end. Unlike the
            // append branch, these results are not filtered for duplicates.
            val disposable = jokeDaoHelper.getPreviousJokesInCategory(categoryId.toInt(), jokes[position].categoryPosition)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ jokes: List<Joke> ->
                        this@JokesActivity.jokes.addAll(0, jokes)
                        adapter.setJokes(this@JokesActivity.jokes)
                        // Keeps the same joke on screen after jokes are inserted at the front;
                        // without the shift the pager would jump to an older joke. For example,
                        // with the current item at 0 and 10 jokes prepended, it moves to 10. The
                        // adapter holds them first, so the new item is within its count.
                        viewPager.currentItem = (viewPager.currentItem) + jokes.size
                    }, NoOpErrorHandler)
            disposables.add(disposable)
        }
    }

    /**
     * Only called after jokes is non-empty, because the fallback reads jokes[0].
     */
    private fun findJokeIndex(position: Int): Int {
        val matchingJokes: MutableList<Joke> = ArrayList()
        for (joke: Joke in jokes) {
            if (joke.categoryPosition == position) {
                matchingJokes.add(joke)
            }
        }
        val joke = matchingJokes.firstOrNull()
        // Only the first match is used. Without a match the result is the index of jokes[0], which
        // is 0.
        return jokes.indexOf(joke ?: jokes[0])
    }

    private fun setupViewPager() {
        val transformer = BookFlipPageTransformer()
        transformer.setEnableScale(true)
        // Pages shrink by 5% while they flip.
        transformer.setScaleAmountPercent(5f)
        viewPager.setPageTransformer(true, transformer)
        adapter = JokePagerAdapter(this)
        viewPager.setAdapter(adapter)
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                closeFabToolbar()
                // Reads the pager's current item, which at this point is the page just selected.
                val jokeIndex = viewPager.currentItem
                // This indexes the activity's own list, so the pager items have to stay in the
                // same order as jokes. Both prepend and append update jokes before calling
                // setJokes.
                val joke = jokes[jokeIndex]
                currentJokeId = joke.id.toString()
                // Only marks the joke if it has never been shown, so going back to earlier pages
                // leaves their positions unchanged.
                markJokeAsRead(joke)
                updateFavoriteIcon(currentJokeId)
                // Does nothing unless the page is the first or last loaded joke.
                loadAdjacentJokes(jokeIndex)
            }

            override fun onPageScrollStateChanged(position: Int) {}
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the exit slides out to the right instead of using the default
        // transition.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops pending callbacks from touching views or the list after the activity is
        // gone.
        for (disposable: Disposable in disposables) {
            disposable.dispose()
        }
    }

    override fun onViewsReady() {
        (application as MyApplication).getAppComponent().injectJokesActivity(this)
        JokesActivityStarter.fill(this, null)
    }

    /**
     * localDb, appSettings, jokeDaoHelper and analyticsManager used above resolve to these
     * overrides.
     */
    override fun getLocalDb(): JokeStorage = jokeStorage

    override fun getEventBus(): EventBus = bus

    override fun getAnalyticsManager(): AnalyticsTracker = analyticsTracker

    override fun getAppSettings(): JokeSettings = jokeSettings

    override fun getJokeDaoHelper(): JokeRepository {
        return jokeRepository
    }

    /**
     * Tracks the joke on screen. It is updated on the first load and on each page change.
     */
    override fun getJokeId(): String {
        return currentJokeId
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
        // Reports the screen together with the numeric category id on each resume.
        analyticsManager.trackScreenIndex(activity, categoryId.toInt())
    }

    /**
     * Load errors are swallowed. When the first load fails, the loading indicator stays visible and
     * no dialog appears.
     */
    private object NoOpErrorHandler : Consumer<Throwable> { override fun accept(throwable: Throwable?) {
    } }
}
