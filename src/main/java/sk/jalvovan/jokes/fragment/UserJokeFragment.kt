/*
 * Shows a paged, endlessly scrolling list of online jokes for the user name in StartData, with ad
 * views mixed in, and handles the actions the list offers on each joke. loadData sets up the
 * recycler view and adapter first, then calls refresh, which resets the page counter and the list
 * and calls loadPage. loadPage's result reaches onJokesLoaded or handleError on the main thread.
 * pageCount, loading and hasMore are shared by those callbacks and the scroll listener, which asks
 * for the next page only when no load is running and loading has not been stopped. Votes, reports
 * and favourite toggles come in through the adapter's JokesView listener.
 */
package sk.jalvovan.jokes.fragment

import com.hannesdorfmann.fragmentargs.FragmentArgs
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.BaseFragment
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.RatingNavigator
import sk.jalvovan.jokes.adapter.UserJokeAdapter
import sk.jalvovan.jokes.ads.AdViewPool
import sk.jalvovan.jokes.data.Favourite
import sk.jalvovan.jokes.data.UserProfileChecker
import sk.jalvovan.jokes.extra.FavoritesAddedEvent
import sk.jalvovan.jokes.extra.FavoritesRemovedEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.MyLinearLayoutManager
import sk.jalvovan.jokes.helper.manager.ScreenName
import sk.jalvovan.jokes.network.JokeApi
import sk.jalvovan.jokes.network.JokeCategoryRegistry
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder
import sk.jalvovan.jokes.network.model.ApiError
import sk.jalvovan.jokes.network.model.ApiErrorParser
import sk.jalvovan.jokes.network.model.OnlineJoke
import sk.jalvovan.jokes.network.model.VoteType
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.settings.JokeStorage
import sk.jalvovan.jokes.settings.UserDataStore
import sk.jalvovan.jokes.ui.CommonCode
import sk.jalvovan.jokes.ui.DialogHelper
import sk.jalvovan.jokes.ui.listener.EndlessScrollListener
import sk.jalvovan.jokes.ui.listener.JokesView

class UserJokeFragment : BaseFragment() {

    /**
     * Filled by FragmentArgs.inject in setupViews; loadData reads screenName for the toolbar and
     * loadPage sends userName to the API.
     */
    lateinit var startData: StartData

    data class StartData(
        val screenName: String = "",
        val userName: String = "",
    ) : Serializable

    lateinit var localdb: JokeStorage
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var rxServerApi: JokeApi
    lateinit var eventBus: EventBus
    lateinit var appSettings: JokeSettings
    lateinit var listAdManager: AdViewPool
    lateinit var codeBook: JokeCategoryRegistry
    lateinit var userData: UserDataStore
    lateinit var dialogHelper: DialogHelper
    lateinit var commonCode: CommonCode
    lateinit var userProvider: UserProfileChecker
    lateinit var firebase: FirebaseAuthHolder


    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.reloadButton)
    lateinit var reloadButton: RelativeLayout

    /**
     * Set in loadData, and the callbacks below use it, so none of them may run before loadData.
     */
    private lateinit var activity: BaseActivity

    /**
     * Holds only the latest page request; refresh disposes it before starting over, and
     * onDestroyView disposes it when the view goes away.
     */
    private lateinit var onlineJokeSubscribtion: Disposable

    private lateinit var application: MyApplication

    /**
     * Zero-based index of the next page to request; it rises only when a page arrives, so after an
     * error the same page is requested again.
     */
    private var pageCount = 0
    /**
     * Starts true so the scroll listener ignores scrolls until the first page result or error
     * clears it.
     */
    private var loading = true
    /**
     * Turns false on an empty page or on any error, which stops further loading on scroll.
     */
    private var hasMore = true
    /**
     * Number of jokes asked for per page; it is sent to the API as a string.
     */
    private val pageSize = 6

    /**
     * Holds jokes and ad views together, hence Any; the adapter receives this whole list on each
     * non-empty page.
     */
    private val jokes: MutableList<Any> = ArrayList()
    private lateinit var adapter: UserJokeAdapter

    override fun getLayoutId() = R.layout.fragment_user_joke

    /**
     * Dependencies are injected before the fragment arguments, so both are ready when loadData
     * runs.
     */
    override fun setupViews() {
        (getActivity()?.application as MyApplication).appComponent.injectUserJokeFragment(this)
        FragmentArgs.inject(this)
    }

    /**
     * activity must be set before setupRecyclerView, since the adapter is built with it, and the
     * adapter must exist before refresh clears it.
     */
    override fun loadData() {
        activity = getActivity() as BaseActivity
        application = activity.application as MyApplication
        activity.setToolbarTitle(startData.screenName)

        setupRecyclerView()
        refresh()

        reloadButton.visibility = View.VISIBLE
        reloadButton.setOnClickListener { refresh() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        reloadButton.visibility = View.GONE
        if (!onlineJokeSubscribtion.isDisposed) onlineJokeSubscribtion.dispose()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen(activity, ScreenName.SCREEN_JOKE_USER)
        // These application flags are consumed here once and then cleared, so a later resume does
        // not reload again.
        if (application.languageChanged || application.jokeAdded) {
            application.languageChanged = false
            application.jokeAdded = false
            refresh()
        }
    }

    /**
     * Restarts the list from page zero; called from loadData, the reload button, onResume after a
     * flag change and a user name click.
     */
    private fun refresh() {
        checkLimit()
        // A page still loading is dropped, so its late result never lands in the new list.
        if (this::onlineJokeSubscribtion.isInitialized) onlineJokeSubscribtion.dispose()

        adapter.clearItems()
        jokes.clear();pageCount = 0;
        loadPage(pageCount)
    }

    private fun showVotedError() {
        activity.showToast(R.string.JokesScreenVotedError)
    }

    /**
     * An empty page still counts as loaded, and hasMore becomes false only when a page comes back
     * with no jokes.
     */
    private fun onJokesLoaded(newJokes: List<OnlineJoke>) {
        analyticsManager.trackEvent(AnalyticsEvent.JOKE_ONLINE_REFRESHED)
        pageCount += 1; loading = false
        hasMore = newJokes.size != 0

        if (newJokes.isNotEmpty()) {
            jokes.addAll(newJokes)
            listAdManager.takeAd()?.let {
                // Inserts one ad after the first joke of the new page. With 6 old and 6 new jokes
                // the list holds 12 entries, and index 12 - 5 = 7 falls right after the new joke
                // at index 6. For a one-joke page the index equals the size, so the ad is appended
                // at the end.
                jokes.add(jokes.size - (newJokes.size - 1), it)
            }
        }

        // An empty page after earlier ones only resets the footers and keeps the list. An empty
        // list shows the no-result state. Otherwise the adapter gets the whole list again.
        if (jokes.isNotEmpty() && newJokes.isEmpty()) {
            adapter.resetFooters()
        } else if (jokes.isEmpty()) {
            adapter.showNoResult()
        } else {
            adapter.setItems(jokes)
        }
    }

    /**
     * Progress stays up until the server answers; an already-voted error gets its own toast, and
     * any other error gets the general one.
     */
    private fun vote(jokeId: Int, voteType: VoteType) {
        activity.showProgress()

        rxServerApi.voteJoke(jokeId, voteType.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activity.hideProgress()
                activity.showToast(R.string.JokesScreenVotedSuccess)
                analyticsManager.trackEvent(AnalyticsEvent.JOKE_VOTED)
            }, { e ->
                activity.hideProgress()
                when(ApiErrorParser.toApiError(e)) {
                    ApiError.JOKE_ALREADY_VOTED -> showVotedError()
                    else -> activity.showToast(R.string.GeneralErrorBody)
                }
            })
    }

    private fun checkLimit() {
        val userReview = userData.getUserReview()
        with(userReview) {
            if (numberOfLaunches >= showPoint) {
                if (shownLater) {
                    return
                } else if (!wasShown) {

                }
            }
        }
    }


    /**
     * Zips the ad load with the joke request, so the page is delivered only once both have
     * emitted. The ad value is dropped, and a slow or failing ad load turns into false after
     * AdViewPool.loadTimeout seconds instead of holding back or failing the page.
     */
    private fun loadPage(page: Int) {
        analyticsManager.trackEvent(AnalyticsEvent.JOKE_ONLINE_REFRESH_STARTED)
        adapter.switchToLoading()
        loading = true
        val adLoad: Observable<Boolean> = listAdManager.observeAdLoad()
            .subscribeOn(Schedulers.io())
            .timeout(AdViewPool.loadTimeout, TimeUnit.SECONDS)
            .onErrorReturn { false }
        val pageStr = page.toString()
        // This local string shadows the pageSize field for the request.
        val pageSize = pageSize.toString()
        val languages = appSettings.getEnabledLanguageIds()

        onlineJokeSubscribtion = Observable.zip(adLoad, rxServerApi.getJokes(
            pageStr,
            pageSize,
            languages,
            "NEW",
            startData.userName)
            .subscribeOn(Schedulers.io())
            .map { it.result }
            .doOnNext { jokes -> jokes.forEach {
                // Text is decoded on the I/O thread before the list reaches the main thread.
                it.text = commonCode.decodeText(it.text)
            } }, { _, jokes -> jokes })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onJokesLoaded(it)
            }, {
                handleError(it)
            })
    }

    /**
     * Both flags stop the scroll listener. With nothing shown, a full error is shown and the
     * footers are reset. With jokes shown, the list stays, and the general error's callback sets
     * hasMore back to true, so the next scroll retries the same pageCount.
     */
    private fun handleError(e: Throwable) {
        loading = false
        hasMore = false

        if (jokes.isEmpty()) {
            activity.showError();adapter.resetFooters()
        } else {
            adapter.appendPadding()
            activity.showGeneralError { hasMore = true }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager: MyLinearLayoutManager = MyLinearLayoutManager(activity)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setHasFixedSize(true)

        adapter = UserJokeAdapter(activity, localdb, codeBook)
        adapter.setListener(object : JokesView {
            // The clicked name is not read; the list reloads for the userName already in
            // startData.
            override fun onUserNameClicked(userName: String) {
                refresh()
            }

            override fun onShareClicked(jokeText: String) {
                analyticsManager.trackEvent(AnalyticsEvent.CLICKED_SHARE_BUTTON)
                commonCode.shareJoke(activity, jokeText)
            }

            override fun onCategoriesClicked() {
                activity.replaceFragment(
                    CategoryFragment(),
                    R.id.dashboard_container,
                    "CATEGORY"
                )
            }

            override fun onAddJokeClicked() = activity.openAddJoke(userProvider, firebase)

            override fun onRatingClicked() {
                startActivity(RatingNavigator().createIntent(activity))
            }

            override fun onVotedAgain() {
                showVotedError()
            }

            // Toggles the joke's favourite state in local storage and posts the matching added or
            // removed event on the bus.
            override fun onFavoriteClicked(jokeId: String, jokeText: String) {
                if (localdb.isFavourite(jokeId)) {
                    localdb.removeFavourite(jokeId)
                    eventBus.post(FavoritesRemovedEvent())
                    activity.showToast(R.string.JokesScreenFavoritesRemoved)
                } else {
                    localdb.addFavourite(Favourite(jokeId, jokeText))
                    eventBus.post(FavoritesAddedEvent())
                    activity.showToast(R.string.JokesScreenFavoritesAdded)
                    analyticsManager.trackEvent(AnalyticsEvent.ADDED_TO_FAVORITES)
                }
            }

            override fun onVoteClicked(jokeId: Int, voteType: VoteType) {
                analyticsManager.trackEvent(AnalyticsEvent.JOKE_VOTE_STARTED)
                vote(jokeId, voteType)
            }

            override fun onReportClicked(jokeId: Int) {
                // The report request runs only when the dialog's callback fires, and progress is
                // hidden on both success and error.
                activity.showDialog(dialogHelper.createReportDialog(activity) {
                    activity.showProgress()
                    rxServerApi.reportJoke(jokeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            analyticsManager.trackEvent(AnalyticsEvent.JOKE_REPORTED)
                            activity.hideProgress()
                            activity.showToast(R.string.JokesScreenReportedSuccess)
                        }, {
                            activity.hideProgress()
                            // An already-reported error and an unverified user each get their own
                            // message; any other error falls back to the general one.
                            val messageId = when (ApiErrorParser.toApiError(it)) {
                                ApiError.JOKE_ALREADY_REPORTED -> R.string.JokesScreenReportedError
                                ApiError.USER_NOT_VERIFIED_ERROR -> R.string.JokesScreenReportedSignIn
                                else -> R.string.GeneralErrorBody
                            }

                            activity.showToast(messageId)
                        })
                })
            }

            override fun onReviewAnswered(liked: Boolean) {}
        })

        recyclerView.setAdapter(adapter)

        val scrollListener: EndlessScrollListener = object :
            EndlessScrollListener(layoutManager) {
            // Stops overlapping requests, and stops requests once an empty page or an error has
            // cleared hasMore.
            override fun onLoadMore() {
                if (loading || !hasMore) return
                loadPage(pageCount)
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
    }
}
