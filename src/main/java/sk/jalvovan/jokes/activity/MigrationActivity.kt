/*
 * Runs a one-time local data migration on a background thread and then opens the dashboard.
 * startMigration chains four steps in a fixed order: download the joke databases, rewrite stored
 * favourites, assign category positions, and assign random positions. Each step starts only when
 * the previous one emits. A JokeWriteException offers a retry that runs the whole chain again. Any
 * other error, like success, ends in markMigrationDone, which sets the done flag and opens the
 * dashboard. Back presses are ignored, so the user cannot leave partway through.
 */
package sk.jalvovan.jokes.activity

import android.os.Bundle

import com.annimon.stream.IntStream

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.AsyncSubject
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.Callable

import javax.inject.Inject

import se.emilsjolander.intentbuilder.IntentBuilder

import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.db.jokes.JokeDao
import sk.jalvovan.jokes.db.jokes.JokeWriteException
import sk.jalvovan.jokes.db.jokes.JokeRepository
import sk.jalvovan.jokes.db.jokes.JokeDbUpdater
import sk.jalvovan.jokes.fragment.JokeFragment
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.settings.JokeStorage
import sk.jalvovan.jokes.ui.Callback
import sk.jalvovan.jokes.data.Favourite
import sk.jalvovan.jokes.data.Joke
import sk.jalvovan.jokes.data.Position

@IntentBuilder
class MigrationActivity : BaseActivity() {

    @Inject lateinit var jokeDbDownloader: JokeDbUpdater
    @Inject lateinit var appSettings: JokeSettings
    @Inject lateinit var jokeDaoHelper: JokeRepository
    @Inject lateinit var localdb: JokeStorage
    @Inject lateinit var jokeDao: JokeDao

    /**
     * Holds the subscription from the latest startMigration call; a retry replaces it.
     */
    private lateinit var disposable: Disposable

    override fun getLayoutId(): Int {
        return R.layout.activity_migration
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        startMigration()
    }

    override fun onViewsReady() {
        (application as MyApplication).appComponent.injectMigrationActivity(this)
    }

    private fun openDashboard() {
        DashboardActivityStarter.start(activity, JokeFragment.ScreenType.DEFAULT)
        // Passing 0 for both animations switches off the transition into the dashboard.
        overridePendingTransition(0, 0)
        activity.finish()
    }

    private fun startMigration() {
        // Each flatMap subscribes to its step only when the previous step emits. Because the
        // download step is an AsyncSubject, which emits only on completion, the later steps wait
        // for the download to finish.
        disposable = Observable.just<Unit>(Unit)
                .flatMap<Unit>(Function<Unit, ObservableSource<Unit>> { getDownloadObservable() })
                .flatMap<Unit>(Function<Unit, ObservableSource<Unit>> { createFavouritesObservable() })
                .flatMap<Unit>(Function<Unit, ObservableSource<Unit>> { createPositionObservable() })
                .flatMap<Unit>(Function<Unit, ObservableSource<Unit>> { createOrderObservable() })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Unit> {
                    markMigrationDone()
                }, Consumer<Throwable> { error ->
                    if (error is JokeWriteException) {
                        // The retry calls startMigration again, which rebuilds the chain and
                        // reassigns disposable.
                        this@MigrationActivity.showRetryError(object : Callback {
                            override fun call() {
                                startMigration()
                            }


                        })
                    } else {
                        clearDownloadedJokes()
                    }
                })
    }

    private fun createPositionObservable(): Observable<Unit> {
        return Observable.fromCallable(CategoryPositionUpdater(this))
    }

    private fun createFavouritesObservable(): Observable<Unit> {
        return Observable.fromCallable { updateFavourites() }
    }

    // Stored favourites without text get the share id of their joke
    private fun updateFavourites() {
        // The whole list is read into memory before its key is removed, and then each entry is
        // written back one at a time.
        val favourites = localdb.getFavourites()
        localdb.removeConfig(JokeStorage.getFavoritesKey())

        for (favourite in favourites) {
            var jokeId: String = favourite.jokeId
            // For example, a favourite with no text is looked up by its stored old id and re-saved
            // under that joke's shareId as a string; favourites with text keep their id.
            if (favourite.jokeText == null) {
                jokeId = jokeDaoHelper.getJokeByOldId(favourite.jokeId)
                        .blockingGet()
                        .shareId
                        .toString();
            }
            localdb.addFavourite(Favourite(jokeId, favourite.jokeText))
        }
    }

    private fun createOrderObservable(): Observable<Unit> {
        return Observable.fromCallable { updateOrder() }
    }

    private fun updateOrder() {
        val count = localdb.getSavedPosition()
        val randomJokes = localdb.getRandomJokes()
        val keptJokes = ArrayList<Joke>()

        // A joke is kept only if its language is enabled, and its text must not end in "..."
        // (case-insensitive).
        for (randomJoke in randomJokes) {
            if ((randomJoke.language.equals("sk") && appSettings.isSkJokesEnabled ||
                            randomJoke.language.equals("cz") && appSettings.isCzJokesEnabled ||
                            randomJoke.language.equals("en") && appSettings.isEnJokesEnabled) &&
                    !randomJoke.text.endsWith("...", true)) {
                keptJokes.add(randomJoke)
            }
        }

        // rangeClosed includes count, so count + 1 jokes are read: with count 2, indices 0, 1 and 2
        // get positions 1, 2 and 3, as far as the kept jokes go. Every read and update blocks, which
        // is why this runs off the main thread.
        IntStream.rangeClosed(0, minOf(count, keptJokes.lastIndex)).forEach { i ->
            val joke = jokeDaoHelper.getJokeByOldId(keptJokes[i].id)
                    .subscribeOn(Schedulers.newThread())
                    .blockingGet()

            // Positions are 1-based: index 0 becomes position 1.
            joke.randomPosition = i + 1
            jokeDaoHelper.updateJoke(joke)
        }
    }

    private fun markMigrationDone() {
        Observable.fromCallable {
            // The flag and the key removal run off the main thread. openDashboard is called on
            // both success and error, so a failure here still leaves the screen.
            appSettings.setFlag("joke_migration_done", true)
            localdb.removeConfig(JokeStorage.getRandomJokesKey())
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Unit> { openDashboard() }, Consumer<Throwable>{ throwable -> openDashboard() })
    }

    /**
     * Errors other than JokeWriteException end the same way as success: the flag is set and the
     * dashboard opens.
     */
    private fun clearDownloadedJokes() {
        jokeDbDownloader.appSettings
        markMigrationDone()
    }

    /**
     * Wrapped as a Callable for Observable.fromCallable. The activity reference lets the inner
     * subscriber reach jokeDao.
     */
    private inner class CategoryPositionUpdater constructor(private val activity: MigrationActivity): Callable<Unit> {

        fun updateCategoryPositions() {

            val allPositions = localdb.getPositions()
            val positions: MutableList<Position> = ArrayList()

            for (position in allPositions) {
                // Positions with categoryId -1 are skipped.
                if (position.categoryId != -1) {
                    positions.add(position)
                }
            }

            // Only the first enabled language is used; the list must not be empty, or [0] throws.
            val languageId = appSettings.enabledLanguageIds[0]

            for (position in positions) {
                // range(1, 2) emits synchronously on the calling thread. For each category, accept
                // therefore runs with 1 and then with 2, and each call fetches the first joke
                // getNextJokes returns and stores it with that position.
                Observable.range(1, 2).subscribe(PositionUpdateSubscriber(position, this, languageId))
            }
        }

        @Throws(Exception::class)
        override fun call() {
            updateCategoryPositions()
        }

        private inner class PositionUpdateSubscriber internal constructor(private val position: Position, private val updater: CategoryPositionUpdater, private val languageId: Int) : Consumer<Int> {

            /**
             * The value comes from range, so it is never null and the !! below holds.
             */
            override fun accept(categoryPosition: Int?) {
                val jokes = updater.activity.jokeDao.getNextJokes(position.categoryId, listOf(languageId))
                        .subscribeOn(Schedulers.newThread())
                        .blockingGet()
                // If the category returns no jokes, nothing is written for that position.
                val nextJoke = jokes.firstOrNull()
                if(nextJoke != null) {
                    nextJoke.categoryPosition = categoryPosition!!
                    // The insert completes before the next emission fetches, and its errors are
                    // ignored.
                    updater.activity.jokeDao.insertJoke(nextJoke)
                            .subscribeOn(Schedulers.newThread())
                            .onErrorReturnItem(0)
                            .blockingGet()
                }
            }
        }
    }


    /**
     * Left empty so that back cannot interrupt the migration.
     */
    override fun onBackPressed() { }

    override fun onDestroy() {
        super.onDestroy()
        // disposable is set in setUpViews, so this assumes setUpViews ran before destruction.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }

    }

    /**
     * The downloader's AsyncSubject; the chain in startMigration waits for it to complete.
     */
    private fun getDownloadObservable(): AsyncSubject<Unit> {
        return jokeDbDownloader.downloadJokeDatabases()
    }
}
