/*
 * Shows online jokes as a swipeable card stack, loading them page by page from the server and
 * mixing in pooled ad banners and an optional review card. loadData builds the card stack and
 * adapter, then resetAndReload clears all state and requests page 0. Each swipe advances
 * cardPosition, which is compared with the size of jokes to prefetch the next page, defer a retry
 * and record seen jokes. onJokesLoaded and onLoadFailed end every page request and set the
 * loading, hasMore and retryPending flags that gate later requests. Votes, reports and favourites
 * act on currentItem or on ids passed from the adapter, with results shown as toasts and dialogs.
 */
package sk.jalvovan.jokes.fragment

import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.hannesdorfmann.fragmentargs.FragmentArgs
import butterknife.BindView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.BaseFragment
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.FilterNavigator
import sk.jalvovan.jokes.activity.LogInActivity
import sk.jalvovan.jokes.activity.RatingNavigator
import sk.jalvovan.jokes.activity.UserProfileActivity
import sk.jalvovan.jokes.activity.UserProfileActivityStarter
import sk.jalvovan.jokes.ads.AdViewPool
import sk.jalvovan.jokes.adapter.JokeAdapter
import sk.jalvovan.jokes.data.Favourite
import sk.jalvovan.jokes.data.UserProfileChecker
import sk.jalvovan.jokes.extra.FavoritesAddedEvent
import sk.jalvovan.jokes.extra.FavoritesRemovedEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.ScreenName
import sk.jalvovan.jokes.network.JokeApi
import sk.jalvovan.jokes.network.JokeCategoryRegistry
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder
import sk.jalvovan.jokes.network.model.ApiError
import sk.jalvovan.jokes.network.model.ApiErrorParser
import sk.jalvovan.jokes.network.model.GetJokeRequestV4
import sk.jalvovan.jokes.network.model.OnlineJoke
import sk.jalvovan.jokes.network.model.VoteType
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.settings.JokeStorage
import sk.jalvovan.jokes.settings.UserDataStore
import sk.jalvovan.jokes.ui.AppUtils
import sk.jalvovan.jokes.ui.Callback
import sk.jalvovan.jokes.ui.CommonCode
import sk.jalvovan.jokes.ui.DialogHelper
import sk.jalvovan.jokes.ui.listener.JokesView
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Card stack screen for online jokes; the injected StartData selects which list is requested. The
 * fields are filled in setupViews, so none of the lateinit fields may be read before that runs.
 */
class JokeFragment : BaseFragment() {

    // region INJECTION
    @Inject
    lateinit var appSettings: JokeSettings
    @Inject
    lateinit var rxServerApi: JokeApi
    @Inject
    lateinit var localdb: JokeStorage
    @Inject
    lateinit var userData: UserDataStore
    @Inject
    lateinit var dialogHelper: DialogHelper
    @Inject
    lateinit var codeBook: JokeCategoryRegistry
    @Inject
    lateinit var analyticsManager: AnalyticsTracker
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var listAdManager: AdViewPool
    @Inject
    lateinit var commonCode: CommonCode
    @Inject
    lateinit var firebase: FirebaseAuthHolder
    @Inject
    lateinit var userProvider: UserProfileChecker
    @Inject
    lateinit var startData: JokeFragment.StartData
    // endregion

    // region VIEWS
    @BindView(R.id.filter_button)
    lateinit var filterButton: RelativeLayout
    @BindView(R.id.eye_button)
    lateinit var eyeButton: RelativeLayout
    @BindView(R.id.reload_button)
    lateinit var reloadButton: RelativeLayout
    @BindView(R.id.tab_selector)
    lateinit var tabSelector: RelativeLayout
    @BindView(R.id.plus_button)
    lateinit var plusButton: RelativeLayout
    @BindView(R.id.eye_icon)
    lateinit var eyeIcon: ImageView
    @BindView(R.id.rewind_button)
    lateinit var rewindButton: FloatingActionButton
    @BindView(R.id.card_stack_view)
    lateinit var cardStackView: CardStackView
    @BindView(R.id.button_container)
    lateinit var buttonContainer: RelativeLayout
    @BindView(R.id.likes_number)
    lateinit var likesNumber: TextView
    @BindView(R.id.dislikes_number)
    lateinit var dislikesNumber: TextView
    @BindView(R.id.like_button)
    lateinit var likeButton: FloatingActionButton
    @BindView(R.id.dislike_button)
    lateinit var dislikeButton: FloatingActionButton
    // endregion

    // region VARIABLES
    private val jokes: MutableList<Any> = ArrayList()
    private val subscriptions = ArrayList<Disposable>()
    /**
     * Only the latest page request, kept apart so resetAndReload can drop it without cancelling
     * votes or seen uploads.
     */
    private var pageSubscription: Disposable? = null
    private lateinit var activity: BaseActivity
    private lateinit var application: MyApplication
    /**
     * Cleared by an empty page or a failure, which stops swipes from requesting pages until
     * showRetryDialog sets it again.
     */
    private var hasMore = true
    /**
     * The next page is requested once this many cards or fewer remain unswiped.
     */
    private val prefetchThreshold = 3
    /**
     * True while a markJokesSeen upload runs, so a second upload is not started on top of it.
     */
    private var seenUpdating = false
    private lateinit var manager: CardStackLayoutManager
    private lateinit var adapter: JokeAdapter
    private val pageSize = 6
    /**
     * Next page to request; it grows only on a successful load, so a retry or reload asks for the
     * failed page again.
     */
    private var pageNumber = 0
    /**
     * Number of cards swiped off the list, which is also the index of the top card; rewinds lower
     * it again.
     */
    private var cardPosition = 0
    /**
     * Set by loadJokes and cleared by either outcome; no prefetch starts while it is true.
     */
    private var loading = true
    /**
     * The joke on the top card, set by onCardAppeared and by the first page; the like and dislike
     * buttons act on it.
     */
    private lateinit var currentItem: OnlineJoke
    /**
     * Ids recorded as seen since the last reset, so a rewound and re-swiped card is stored only
     * once.
     */
    private val seenJokeIds = mutableListOf<Int>()
    /**
     * Set when a page fails while cards remain, so the retry dialog waits for the last swipe
     * instead of interrupting.
     */
    private var retryPending = false
    // endregion

    override fun getLayoutId(): Int {
        return R.layout.fragment_joke
    }

    /**
     * Fills the injected fields and then the fragment arguments; both must run before loadData,
     * which reads them.
     */
    override fun setupViews() {
        (getActivity()?.application as MyApplication).appComponent.injectJokeFragment(this)
        FragmentArgs.inject(this)
    }

    /**
     * Order matters: activity must be set before setupCardStack builds the manager and adapter
     * with it, and the adapter must exist before resetAndReload clears it and starts page 0.
     */
    override fun loadData() {
        activity = getActivity() as BaseActivity
        application = activity.application as MyApplication
        setupCardStack()
        resetAndReload()
        applyScreenLayout()
        setupClickListeners()
    }
    /**
     * Adds a review placeholder card when the launch count has reached showPoint, the user has not
     * asked to be reminded later and the prompt has not been shown. Example: 5 launches with
     * showPoint 5 adds the card, 4 do not. It runs right after jokes is cleared, so the
     * placeholder becomes the first card.
     */
    private fun checkUserLimits(){
        val userReview = userData.getUserReview()

        if (userReview.numberOfLaunches < userReview.showPoint) {
            return
        }

        if (userReview.shownLater) {
            return
        }

        if (!userReview.wasShown) {
            jokes.add(Any())
            // The whole list is passed, which at this point holds only the placeholder.
            adapter.addItems(jokes)
        }

    }
    private fun setupCardStack() {
        manager =
            CardStackLayoutManager(
                activity,
                object : CardStackListener {
                    override fun onCardDragging(direction: Direction, ratio: Float) {

                    }
                    // Keeps cardPosition in step with swipes and drives prefetching, the deferred
                    // retry dialog and the seen-joke upload.
                    override fun onCardSwiped(direction: Direction?) {
                        cardPosition += 1

                        // Prefetch on a longer list: with 7 cards (6 jokes and a banner) the next
                        // page is requested when cardPosition reaches 4, leaving 3. loadJokes sets
                        // loading at once, so the check below cannot request the same page a
                        // second time.
                        if (jokes.size > prefetchThreshold && jokes.size - cardPosition <= prefetchThreshold
                            && !loading && hasMore
                        ) {
                            loadJokes(pageNumber)
                        }

                        // Covers lists of 3 cards or fewer, which the check above skips: the next
                        // page is requested only when every card is swiped.
                        if (jokes.size == cardPosition
                            && !loading && hasMore
                        ) {
                            loadJokes(pageNumber)
                        }
                        // A failed load with jokes still on screen only sets retryPending. The
                        // dialog is deferred to this point, when the user has swiped the last
                        // card.
                        if (jokes.size == cardPosition
                            && retryPending
                        ) {
                            showRetryDialog()
                        }

                        // currentItem stays uninitialised until the first joke has appeared or
                        // loaded; reading it earlier would throw.
                        if (this@JokeFragment::currentItem.isInitialized) {
                            // Only in unread mode: each joke is recorded once, in seenJokeIds and
                            // in local storage, whose ids are sent as excludeIds with later page
                            // requests.
                            if (appSettings.isReadEnabled
                                && !seenJokeIds.contains(currentItem.id)
                            ) {
                                seenJokeIds.add(currentItem.id)
                                localdb.addSeenOnlineId(currentItem.id)
                                // For a user with Google provider info, once at least 10 seen ids
                                // are stored they are uploaded together; the sent ids are removed
                                // from storage as soon as the request starts, not when it
                                // finishes.
                                if (userProvider.getGoogleProviderInfo() != null) {
                                    if (localdb.getSeenOnlineIds().size >= 10 && !seenUpdating) {
                                        seenUpdating = true
                                        val seenJokes = localdb.getSeenOnlineIds()
                                        subscriptions.add(rxServerApi
                                            .markJokesSeen(seenJokes)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                seenUpdating = false
                                            }, {
                                                seenUpdating = false
                                            })
                                        )
                                        localdb.removeSeenOnlineIds(seenJokes)
                                    }
                                }
                            }
                        }
                    }

                    // Undoes one swipe so the prefetch arithmetic still matches the top card.
                    override fun onCardRewound() {
                        cardPosition -= 1
                    }

                    override fun onCardCanceled() {

                    }

                    // For a joke card the joke becomes currentItem and the vote bar shows its
                    // counts; the size check also guards positions past the end of jokes.
                    override fun onCardAppeared(view: View, position: Int) {
                        if (jokes.isNotEmpty() && jokes.size > position
                            && jokes[position] is OnlineJoke
                        ) {
                            currentItem = jokes[position] as OnlineJoke
                            updateVoteCounts(currentItem)
                        } else {
                            // A card without a joke (a banner, the end card) hides the vote bar,
                            // which would otherwise vote on the joke swiped away.
                            buttonContainer.visibility = View.INVISIBLE
                        }
                    }

                    override fun onCardDisappeared(view: View, position: Int) {

                    }
                })

        // Swipes are horizontal only, with vertical scrolling switched off below, and three cards
        // are drawn stacked from the top.
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDirection(Direction.Left)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        manager.setSwipeAnimationSetting(setting)
        manager.setStackFrom(StackFrom.Top)
        manager.setVisibleCount(3)
        manager.setCanScrollHorizontal(true)

        manager.setCanScrollVertical(false)

        cardStackView.layoutManager = manager

        // The adapter reports card actions back through the JokesView listener set below.
        adapter = JokeAdapter(activity, localdb, codeBook)
        adapter.setListener(
        object : JokesView {
            // The report is sent only after the user confirms the dialog; the progress indicator
            // covers the request and both outcomes hide it. Known API errors map to their own
            // toasts, any other failure to the general error text.
            override fun onReportClicked(jokeId: Int) {
                activity.showDialog(dialogHelper.createReportDialog(activity) {
                    activity.showProgress()
                    rxServerApi.reportJoke(jokeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            analyticsManager.trackEvent(AnalyticsEvent.JOKE_REPORTED)
                            activity.hideProgress()
                            activity.showToast(R.string.JokesScreenReportedSuccess)
                        }) { throwable: Throwable ->
                            activity.hideProgress()
                            val error = ApiErrorParser.toApiError(throwable)
                            val messageId: Int = when (error) {
                                ApiError.JOKE_ALREADY_REPORTED -> {
                                    R.string.JokesScreenReportedError
                                }

                                ApiError.USER_NOT_VERIFIED_ERROR -> {
                                    R.string.JokesScreenReportedSignIn
                                }

                                else -> R.string.GeneralErrorBody
                            }

                            activity.showToast(messageId)
                        }
                })
            }

            override fun onRatingClicked() {
                startActivity(RatingNavigator().createIntent(activity))
            }

            override fun onUserNameClicked(userName: String) {
                UserProfileActivityStarter.start(activity, UserProfileActivity.ScreenType.OTHER,
                    userName)
            }

            // A positive answer opens the store review dialog, a negative one starts the review
            // email; either way commonCode.optOut runs afterwards.
            override fun onReviewAnswered(liked: Boolean) {
                if (liked) {
                    val dialog = dialogHelper.createMarketReviewDialog(activity)
                    activity.showDialog(dialog)
                    analyticsManager.trackEvent(AnalyticsEvent.USER_REVIEW_DIALOG_SHOWN)
                } else {
                    if (liked) {
                        return
                    }
                    commonCode.sendReviewEmail(activity)
                }
                commonCode.optOut()
            }

            override fun onVotedAgain() {
                showVoteError()
            }

            override fun onCategoriesClicked() {
                activity.replaceFragment(CategoryFragment(),
                    R.id.dashboard_container,
                    "CATEGORY")
            }

            override fun onAddJokeClicked() {
                activity.openAddJoke(userProvider, firebase)
            }

            override fun onShareClicked(jokeText: String) {
                analyticsManager.trackEvent(AnalyticsEvent.CLICKED_SHARE_BUTTON)
                commonCode.shareJoke(activity, jokeText)
            }

            override fun onVoteClicked(id: Int, voteType: VoteType) {
                vote(id, voteType)
            }

            // Toggles the joke in local favourites and posts the matching event on the bus; only
            // an addition is tracked in analytics.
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
        })
        cardStackView.adapter = adapter

    }

    /**
     * Requests one page and hands the result to onJokesLoaded or onLoadFailed on the main thread.
     * Only page 0 shows the progress indicator; later pages load behind the visible cards.
     */
    private fun loadJokes(page: Int) {
        if (page == 0) {
            activity.showProgress()
        }
        loading = true
        analyticsManager.trackEvent(AnalyticsEvent.JOKE_ONLINE_REFRESH_STARTED)

        // The reload button stays hidden while a request runs; onLoadFailed shows it again.
        reloadButton.visibility = View.GONE

        // Fewer than 31 supported category ids are sent as a filter; with 31 or more an empty list
        // is sent.
        val ids = if (localdb.getSupportedCategoryIds().size < 31) {
            localdb.getSupportedCategoryIds()
        } else {
            emptyList()
        }

        val languages  = appSettings.enabledLanguageIds
        // Seen ids still held in local storage are excluded from the page.
        val excludeIds = localdb.getSeenOnlineIds()
        val dto = GetJokeRequestV4(ids, languages, excludeIds)

        // zip waits for both sources: the ad pool signal, turned into false on error or after
        // AdViewPool.loadTimeout seconds, and the joke page. The ad value is discarded, so it only
        // delays the page until the pool has had its chance before onJokesLoaded takes a banner.
        // Only a joke request error reaches onLoadFailed. The disposable is kept in
        // pageSubscription for resetAndReload.
        subscriptions.add(
            Observable.zip(

                listAdManager
                    .observeAdLoad()
                    .subscribeOn(Schedulers.io())
                    .timeout(AdViewPool.loadTimeout, TimeUnit.SECONDS)
                    .onErrorReturn {
                        false
                    },

                rxServerApi.getJokesV4(page.toString(), pageSize.toString(), startData.screenType.value, appSettings.isReadEnabled, startData.userName, dto)
                    .subscribeOn(Schedulers.io())
                    .map { result ->
                        result.result
                    }
                    .doOnNext { list ->
                        for (joke in list) {
                            // Texts are decoded on the io thread, before the list reaches the main
                            // thread.
                            joke.text = commonCode.decodeText(joke.text)
                        }
                    },

                BiFunction<Boolean, List<OnlineJoke>, List<OnlineJoke>> { _, jokeList ->
                    return@BiFunction jokeList
                }

            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                        onJokesLoaded(response)
                }) { throwable ->
                    onLoadFailed(throwable)
                }.also { pageSubscription = it })
    }

    /**
     * Success path of loadJokes: clears retryPending, advances pageNumber and sets hasMore from
     * whether the page held any jokes.
     */
    private fun onJokesLoaded(response: List<OnlineJoke>) {
        retryPending = false
        analyticsManager.trackEvent(AnalyticsEvent.JOKE_ONLINE_REFRESHED)

        // The first page fills currentItem and the vote bar right away, so the bar has a joke
        // before any swipe.
        if (pageNumber == 0 && response.isNotEmpty()) {
            currentItem = response[0]
            updateVoteCounts(response[0])
        }

        pageNumber += 1
        loading = false
        hasMore = response.isNotEmpty()

        // A pooled banner goes right after the first joke of the page, as in the user's jokes.
        val page: MutableList<Any> = ArrayList(response)
        if (response.isNotEmpty()) {
            // Example: 6 jokes and an available banner give joke0, banner, joke1 to joke5, 7
            // cards; with no banner in the pool the page stays at 6.
            listAdManager.takeAd()?.let { page.add(1, it) }
            jokes.addAll(page)
        }

        // An empty page with jokes already shown adds the no-more-items card last. If the list is
        // empty overall, the no-result state is shown instead.
        if (jokes.isNotEmpty() && response.isEmpty()) {
            adapter.addNoMoreItems()
        } else if (jokes.isEmpty() && response.isEmpty()) {
            adapter.showNoResult()
        } else {
            adapter.addItems(page)
        }

        activity.hideProgress()
    }

    /**
     * Failure path of loadJokes: hides progress, shows the reload button and clears hasMore so
     * swipes stop requesting pages. With no cards but jokes downloaded before, an error card is
     * shown instead of a dialog. A first failure with cards left only marks retryPending. No cards
     * and no earlier download, or a second failure while retryPending is set, shows the retry
     * dialog at once.
     */
    private fun onLoadFailed(error: Throwable) {
        activity.hideProgress()
        reloadButton.visibility = View.VISIBLE
        loading = false
        hasMore = false

        if (jokes.isEmpty()) {
            if (appSettings.hasDownloadedJokes()) {
                adapter.showNoResultError()
                return
            }
        } else if (!retryPending) {
            // jokes are still on screen: the retry dialog waits until the last card is swiped
            retryPending = true
            return
        }

        showRetryDialog()
    }

    /**
     * Retry re-enables paging and requests pageNumber, which the failure left unchanged; the other
     * action opens the category screen instead.
     */
    private fun showRetryDialog() {
        activity.showRetryErrorWithAction({
            hasMore = true
            loadJokes(pageNumber)
        }, {
            activity.replaceFragment(CategoryFragment(),
                R.id.dashboard_container,
                "CATEGORY")
        }, R.string.SideMenuCateogryLabel)
    }

    /**
     * Sets the eye icon to the current unread mode before wiring the buttons.
     */
    private fun setupClickListeners() {
        updateEyeIcon()
            // Toggling unread mode requires a signed-in user; after the flag flips, showEndOfJokes
            // rebuilds the list under the new mode.
            eyeButton.setOnClickListener {
                activity.ensureLoggedIn(userProvider, firebase, R.string.OnlineJokeUnreadShownErrorMessage,
                    LogInActivity.Redirection.NO, object : Callback {
                        override fun call() {
                            appSettings.setFlag("read_enabled", !appSettings.isReadEnabled)
                            showEndOfJokes()
                        }
                    })
            }

        filterButton.setOnClickListener {
            startActivity(FilterNavigator().createIntent(activity))
        }

        // The card comes back on top and onCardRewound lowers cardPosition to match.
        rewindButton.setOnClickListener {
            cardStackView.rewind()
        }

        // Both vote buttons act on currentItem, the top joke; an already voted joke only gets the
        // error toast.
        dislikeButton.setOnClickListener {
            if (currentItem.isVoted) {
                showVoteError()
            } else {
                vote(currentItem.id, VoteType.DISLIKE)
            }
        }

        likeButton.setOnClickListener() {
            if (currentItem.isVoted) {
                showVoteError()
            } else {
                vote(currentItem.id, VoteType.LIKE)
            }

        }

        // Reload asks for the current pageNumber, which is the page that failed.
        reloadButton.setOnClickListener {
            loadJokes(pageNumber)
        }
    }

    /**
     * Shows the filter, eye, plus and tab controls this screen uses, keeps reload hidden until a
     * load fails and sets bottom margins by navigation bar.
     */
    private fun applyScreenLayout() {

        activity.setToolbarTitleRes(R.string.SideMenuLiveJokeLabel)
        reloadButton.visibility = View.INVISIBLE
        tabSelector.visibility = View.VISIBLE
        plusButton.visibility = View.VISIBLE
        eyeButton.visibility = View.VISIBLE
        filterButton.visibility = View.VISIBLE

        // The bottom margins are dp values. With a navigation bar the card stack gets 123 and the
        // button bar 48; without one the stack gets 75 and the bar 0.
        val stackBottomMargin = if (AppUtils.hasNavigationBar(activity)) {
            AppUtils.setMargin(buttonContainer, AppUtils.dpToPx(48))
            123
        } else {
            AppUtils.setMargin(buttonContainer, AppUtils.dpToPx(0))
            75
        }

        AppUtils.setMargin(cardStackView, AppUtils.dpToPx(stackBottomMargin))
    }

    /**
     * Everything is cleared before page 0 is requested, so cardPosition and the prefetch
     * arithmetic start from the new list. A page still loading is dropped with the old list.
     */
    private fun resetAndReload() {
        pageSubscription?.dispose()
        adapter.clearItems()
        jokes.clear()
        checkUserLimits()
        pageNumber = 0
        seenJokeIds.clear()
        cardPosition = 0
        loadJokes(pageNumber)
    }

    /**
     * Shows the vote bar with the item's counts. A voted joke is greyed out with both buttons
     * disabled; otherwise the theme's toolbarTextColor is used and voting stays enabled.
     */
    private fun updateVoteCounts(item: OnlineJoke) {
        buttonContainer.visibility = View.VISIBLE

        likesNumber.text = item.likes.toString()
        dislikesNumber.text = item.dislikes.toString()

        val color = if (item.isVoted) {
            resources.getColor(R.color.grey)
        } else {
            AppUtils.resolveAttributeData(activity, R.attr.toolbarTextColor)
        }

        likesNumber.setTextColor(color)
        dislikesNumber.setTextColor(color)

        likeButton.imageTintList = ColorStateList.valueOf(color)
        likeButton.isEnabled = !item.isVoted
        dislikeButton.imageTintList = ColorStateList.valueOf(color)
        dislikeButton.isEnabled = !item.isVoted
    }

    /**
     * Counts change before the server answers. Example: likes 5 become 6 and the bar is disabled;
     * a generic failure takes the joke back to 5 and re-enables voting, while JOKE_ALREADY_VOTED
     * leaves it at 6 and only shows the vote error.
     */
    private fun vote(id: Int, type: VoteType) {
        // The vote changes currentItem, not the joke with this id. A failure rolls back that same
        // joke, even if the card changed before it arrived.
        val joke = currentItem
        if (type == VoteType.LIKE) {
            currentItem.likes += 1
        } else {
            currentItem.dislikes += 1
        }

        currentItem.isVoted = true
        updateVoteCounts(currentItem)
        analyticsManager.trackEvent(AnalyticsEvent.JOKE_VOTE_STARTED)

        subscriptions.add(
            rxServerApi
                .voteJoke(id, type.value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    activity.hideProgress()
                    analyticsManager.trackEvent(AnalyticsEvent.JOKE_VOTED)
                }) { throwable: Throwable ->
                    val error = ApiErrorParser.toApiError(throwable)
                    when (error) {
                        ApiError.JOKE_ALREADY_VOTED -> {
                            showVoteError()
                        }
                        else -> {
                            if (type == VoteType.LIKE) {
                                joke.likes -= 1
                            } else {
                                joke.dislikes -= 1
                            }

                            joke.isVoted = false
                            activity.showToast(R.string.GeneralErrorBody)
                            updateVoteCounts(currentItem)
                        }
                    }
                })
    }

    private fun showVoteError() {
        activity.showToast(R.string.JokesScreenVotedError)
    }

    /**
     * The message is picked from the mode the caller has already set, then the list is rebuilt
     * from page 0 so that mode applies to the new request.
     */
    private fun showEndOfJokes() {
        val messageId = if (appSettings.isReadEnabled) {
            R.string.OnlineJokeUnreadShownMessage
        } else {
            R.string.OnlineJokeAllShownMessage
        }

        resetAndReload()

        Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show()
        updateEyeIcon()


    }

    /**
     * An open eye means unread mode is on; both icons are tinted with the theme's
     * toolbarTextColor.
     */
    private fun updateEyeIcon() {
        val imageResId = if (appSettings.isReadEnabled) {
            R.drawable.vector_eye
        } else {
            R.drawable.vector_eye_off
        }

        eyeIcon.setImageDrawable(AppUtils.getTintedDrawable(context, imageResId,
            AppUtils.resolveAttributeData(context, R.attr.toolbarTextColor)))
    }

    /**
     * Hides the screen's controls and disposes every tracked request, so no pending load, vote or
     * upload reaches these views afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        reloadButton.visibility = View.GONE
        eyeButton.visibility = View.GONE
        filterButton.visibility = View.GONE
        plusButton.visibility = View.GONE
        tabSelector.visibility = View.GONE
        AppUtils.disposeAll(subscriptions)
    }

    /**
     * Screen tracking follows screenType; DEFAULT tracks nothing. The application flags are
     * cleared as they are read, so each change triggers one reload. If filters changed and unread
     * mode is pending together, the list is reset twice and the second reset disposes the first
     * page request.
     */
    override fun onResume() {
        super.onResume()
        when (startData.screenType) {
            ScreenType.NEW -> analyticsManager.trackScreen(activity,
                ScreenName.SCREEN_JOKE_ONLINE)
            ScreenType.TOP -> analyticsManager.trackScreen(activity,
                ScreenName.SCREEN_JOKE_ONLINE_TOP)
            ScreenType.HOT -> analyticsManager.trackScreen(activity,
                ScreenName.SCREEN_JOKE_ONLINE_HOT)
            else -> {

            }
        }

        if (application.filtersChanged || application.languageChanged) {
            application.filtersChanged = false
            application.languageChanged = false

            resetAndReload()
        }

        if (application.unreadModePending) {
            application.unreadModePending = false

            // Unread mode is forced on, then showEndOfJokes reloads the list under it.
            appSettings.setFlag("read_enabled", true)

            showEndOfJokes()
        }

    }

    /**
     * JvmOverloads gives Java callers constructors that omit the trailing parameters, which
     * default to empty strings; userName is sent with each page request.
     */
    data class StartData @JvmOverloads constructor(val screenType: ScreenType, val screenName: String = "", val userName: String = "") : Serializable

    /**
     * value is passed to getJokesV4 as the screen type; DEFAULT passes an empty string.
     */
    enum class ScreenType(val value: String) {
        DEFAULT(""),
        NEW("NEW"),
        TOP("TOP"),
        HOT("HOT")
    }

}
