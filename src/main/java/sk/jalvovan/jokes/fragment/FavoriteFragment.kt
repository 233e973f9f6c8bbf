/*
 * Lists the user's favourite jokes and keeps that list in step with changes. loadJokes reads the
 * stored favourites and turns each one into a displayable item, either from its stored text or by
 * looking up a numeric id in JokeRepository. It drops the favourites it cannot resolve and hands
 * the result to the adapter on the main thread after a 100 ms delay. Toggling a favourite from the
 * list, or receiving a FavoritesAddedEvent or FavoritesRemovedEvent on the event bus, calls
 * reload, which empties the adapter and loads again without animation. The bus registration made
 * in loadData is undone in onDestroy.
 */
package sk.jalvovan.jokes.fragment

import android.os.Handler

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import sk.jalvovan.jokes.BaseFragment
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.DashboardActivity
import sk.jalvovan.jokes.adapter.FavoriteListAdapter
import sk.jalvovan.jokes.data.BaseModel
import sk.jalvovan.jokes.data.EmptyJoke
import sk.jalvovan.jokes.data.Favourite
import sk.jalvovan.jokes.data.TextItem
import sk.jalvovan.jokes.db.jokes.JokeRepository
import sk.jalvovan.jokes.extra.FavoritesAddedEvent
import sk.jalvovan.jokes.extra.FavoritesRemovedEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.MyLinearLayoutManager
import sk.jalvovan.jokes.helper.manager.ScreenName
import sk.jalvovan.jokes.settings.JokeStorage
import sk.jalvovan.jokes.ui.AppUtils
import sk.jalvovan.jokes.ui.listener.ResultCallback

/**
 * A simple [Fragment] subclass.
 */
class FavoriteFragment : BaseFragment() {

    @Inject
    lateinit var localdb: JokeStorage
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var analyticsManager: AnalyticsTracker
    @Inject
    lateinit var jokeDaoHelper: JokeRepository

    /**
     * Set in loadData by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    private lateinit var activity: DashboardActivity
    private lateinit var adapter: FavoriteListAdapter
    /**
     * Holds the subscription from the most recent loadJokes call; each new call replaces it.
     */
    private lateinit var disposable: Disposable
    @BindView(R.id.jokes_recyclerview)
    lateinit var recyclerView: RecyclerView

    override fun getLayoutId(): Int =
        R.layout.fragment_favorites

    override fun loadData() {
        activity = getActivity() as DashboardActivity
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers fire only
        // between those two calls.
        eventBus.register(this)
        activity.setToolbarTitleRes(R.string.SideMenuFavoritesLabel)
        setupRecyclerView()
        loadJokes(true)
    }

    // Injects the dependencies through the application component
    override fun setupViews() {
        (getActivity()?.application as MyApplication).appComponent.injectFavoriteFragment(this)
    }

    private fun loadJokes(withAnim: Boolean) {
        // The loading state stays visible until showJokes clears the adapter.
        adapter.showLoading()
        // localdb.getFavourites() is read on the calling thread when just() is built; only the mapping
        // below runs on the scheduler.
        disposable = Observable.just<List<Favourite>>(localdb.getFavourites())
                .subscribeOn(Schedulers.io())
                .flatMapIterable { favourites -> favourites }
                .map { favourite ->
                    if (favourite.jokeText != null) {
                        TextItem(favourite.jokeId, favourite.jokeText!!)
                    } else {
                        // A favourite with no stored text needs a numeric id: "42" is looked up as
                        // joke 42, while "abc" gives null and falls through to EmptyJoke.
                        val id = favourite.jokeId.toIntOrNull()
                        if (id != null) {
                            jokeDaoHelper.getJokeInfo(id)
                        } else {
                            // The filter below removes these placeholders, so unresolved
                            // favourites are left out of the list rather than shown as empty
                            // entries.
                            EmptyJoke()
                        }
                    }
                }
                .filter { it !is EmptyJoke }
                .toList()
                .map { jokes ->
                    AppUtils.reverseList(jokes)
                    // The same list is returned after reverseList, so any changes it makes happen
                    // in place.
                    jokes
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { jokes ->
                    Handler().postDelayed({
                        // The Handler is created on the main thread after observeOn, so the
                        // delayed call also runs on the main thread.
                        showJokes(jokes, withAnim)
                    }, 100)
                }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = MyLinearLayoutManager(activity)
        adapter = FavoriteListAdapter(activity, localdb)
        adapter.setListener(object : ResultCallback {
            override fun onValues(jokeId: String, jokeText: String) {
                activity.openJokeActivity(jokeId, jokeText)
            }

            override fun onValue(jokeId: String) {
                // Flips the favourite state of the joke. Because this list shows only favourites,
                // a removed joke disappears once reload finishes.
                if (localdb.isFavourite(jokeId)) {
                    localdb.removeFavourite(jokeId)
                } else {
                    localdb.addFavourite(Favourite(jokeId))
                }
                reload()
            }
        })
        recyclerView.adapter = adapter
    }

    private fun scrollToTop() {
        recyclerView.stopScroll()
        recyclerView.smoothScrollToPosition(0)
        // Clears the items right away, so the list stays empty until the new load posts its
        // results.
        adapter.clear()
    }

    private fun showJokes(jokes: List<BaseModel>, withAnim: Boolean) {
        adapter.clearItems()
        // An empty result shows a no-result entry instead of a blank list.
        if (jokes.isEmpty()) {
            adapter.addNoResult()
        } else {
            adapter.setItems(jokes, withAnim)
        }
    }

    private fun reload() {
        scrollToTop()
        // Reloads pass false, so the refreshed list appears without animation.
        loadJokes(false)
    }

    override fun onDestroy() {
        eventBus.unregister(this)
        AppUtils.disposeAll(listOf<Disposable>(disposable))
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: FavoritesAddedEvent) {
        reload()
    }

    @Subscribe
    fun onEvent(event: FavoritesRemovedEvent) {
        reload()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen(activity, ScreenName.SCREEN_FAVORITES)
    }
}
