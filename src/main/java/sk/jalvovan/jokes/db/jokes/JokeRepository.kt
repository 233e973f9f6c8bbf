package sk.jalvovan.jokes.db.jokes

import android.util.Base64
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import sk.jalvovan.jokes.constants.AppConfig
import sk.jalvovan.jokes.data.Joke as JokeInfo
import sk.jalvovan.jokes.settings.JokeSettings

/**
 * The application joke repository.
 * It contains method to interact with jokes database.
 *
 */
class JokeRepository(private val appConfig: AppConfig, private val jokeDAO: JokeDao,
                     private val appSettings: JokeSettings) {

    /**
     * Updates the [Joke].
     */
    fun updateJoke(joke: Joke) : Disposable {
        // The result and any error are discarded, so a failed update is silent; the returned
        // Disposable can cancel it.
        return jokeDAO.updateJoke(joke).subscribeOn(Schedulers.newThread())
            .subscribe(IgnoreIntConsumer, IgnoreErrorConsumer)
    }

    /**
     * Gets the [Joke].
     */
    fun getJokeSingle(id : Int) : Single<Joke> {
        return jokeDAO.findJoke(id).subscribeOn(Schedulers.newThread()).flatMap(
                { joke -> decryptJoke(listOf(joke)) }).map(FirstJokeMapper)
    }

    /**
     * Gets the [Joke] with original old id.
     */
    fun getJokeByOldId(oldId : String) : Single<Joke> {
        // Unlike getJokeSingle, this returns the joke without decryption, so its note is not
        // filled in.
        return jokeDAO.findJoke(oldId).subscribeOn(Schedulers.newThread())
    }

    /**
     * Gets the [Joke] information.
     */
    fun getJokeInfo(id : Int) : JokeInfo{
        // blockingGet blocks the calling thread until the lookup and decryption finish, so calling
        // this on the main thread stalls the UI.
        return jokeDAO.findJoke(id).subscribeOn(Schedulers.newThread()).flatMap(
                { joke -> decryptJoke(listOf(joke)) }).map(JokeInfoMapper).blockingGet()
    }

    /**
     * Gets the new set of [Joke]s.
     */
    fun getNewJokes() : Observable<List<Joke>> {
        return jokeDAO.getNewJokes(appSettings.enabledLanguageIds, JokeDao.pageSize())
            .flatMap({ jokes -> decryptJoke(jokes) }).toObservable()
    }

    /**
     * Gets the new set of [Joke]s for a given [category].
     */
    fun getNewJokesInCategory(category : Int) : Observable<List<Joke>> {
        return jokeDAO.getNewJokes(category, appSettings.enabledLanguageIds, JokeDao.pageSize())
            .flatMap({ jokes -> decryptJoke(jokes) }).toObservable()
    }

    /**
     * Gets the new set of [Joke]s.
     */
    fun getNewJokesSingle() : Single<List<Joke>> {
        return jokeDAO.getNewJokes(appSettings.enabledLanguageIds, JokeDao.pageSize())
            .subscribeOn(Schedulers.io()).flatMap(
                { jokes -> decryptJoke(jokes) })
    }

    /**
     * Gets the new set of [Joke]s for a given [category].
     */
    fun getNewJokesInCategorySingle(category : Int) : Single<List<Joke>> {
        return jokeDAO.getNewJokes(category, appSettings.enabledLanguageIds, JokeDao.pageSize())
            .subscribeOn(Schedulers.io()).flatMap(
                { jokes -> decryptJoke(jokes) })
    }

    /**
     * Gets the total [Joke] count for the supported languages.
     */
    fun getJokeCount() : Single<Int> {
        return jokeDAO.countJokes(appSettings.enabledLanguageIds)
    }

    /**
     * Gets the [Joke] count for a given [category].
     */
    fun getJokeCountInCategory(category : Int) : Single<Int> {
        return jokeDAO.countLanguageJokes(category, appSettings.enabledLanguageIds)
    }

    /**
     * Gets the position for a given [category], or 0 on error.
     */
    fun getJokePosition(category : Int) : Observable<Int> {
        // Any error, including a missing position, yields 0, so the caller starts from the
        // beginning.
        return jokeDAO.getPosition(category).toObservable().onErrorReturn(ErrorToZero)
    }

    /**
     * Gets the previous set of [Joke]s.
     */
    fun getPreviousJokes(index : Int) : Single<List<Joke>> {
        // The page ends just before index and spans up to pageSize + 1 positions, clamped at 0;
        // with pageSize 20 and index 30, from is 9 and to is 29.
        val from = Math.max((index - 1) - JokeDao.pageSize(), 0)
        return jokeDAO.getShownJokes(appSettings.enabledLanguageIds, from,  index - 1).subscribeOn(Schedulers.io())
            .flatMap({ jokes -> decryptJoke(jokes) })
    }

    /**
     * Gets the previous set of [Joke]s for a given [category].
     */
    fun getPreviousJokesInCategory(category : Int, index : Int) : Single<List<Joke>> {
        val from = Math.max((index - 1) - JokeDao.pageSize(), 0)
        return jokeDAO.getShownJokes(category, appSettings.enabledLanguageIds, from,  index - 1).subscribeOn(Schedulers.io())
            .flatMap({ jokes -> decryptJoke(jokes) })
    }

    /**
     * Gets the shown set of [Joke]s after the new set has been displayed.
     */
    fun getShownJokes(index : Int) : Observable<List<Joke>> {
        // The window is centred on index: with pageSize 20 and index 30, positions 10 through 50
        // are requested, and from never drops below 0.
        val from = Math.max(index - JokeDao.pageSize(), 0)
        val to = index + JokeDao.pageSize()
        return jokeDAO.getShownJokes(appSettings.enabledLanguageIds, from, to).subscribeOn(Schedulers.io())
            .flatMap({ jokes -> decryptJoke(jokes) }).toObservable()
    }

    /**
     * Gets the shown set of [Joke]s after the new set has been displayed for a given [category].
     */
    fun getShownJokesInCategory(category : Int, index : Int) : Observable<List<Joke>> {
        val from = Math.max(index - JokeDao.pageSize(), 0)
        val to = index + JokeDao.pageSize()
        return jokeDAO.getShownJokes(category, appSettings.enabledLanguageIds, from, to).subscribeOn(Schedulers.io())
            .flatMap({ jokes -> decryptJoke(jokes) }).toObservable()
    }

    /**
     * Decrypts the [List] of [Joke].
     */
    private fun decryptJoke(jokes: List<Joke>): Single<List<Joke>> {
        // The key string's bytes are used as-is, so their length must be a valid AES key size (16,
        // 24 or 32 bytes) or init throws.
        val keySpec = SecretKeySpec(appConfig.getKey().toByteArray(), "AES")
        // Plain "AES" leaves mode and padding to the provider's default, so the stored ciphertext
        // must have been produced with that same default.
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        // One cipher instance is shared by every joke in the list; doFinal resets it after each
        // call, so jokes are decrypted one after another and not in parallel.
        return Observable.just(jokes).flatMapIterable(IterableMapper).doOnNext(
                JokeDecryptor(cipher)).toList()
    }

/**
 * Refreshes the repository with new set of languages.
 */
    fun refreshLanguages() : Observable<Unit> {
        val ids = appSettings.getPendingLanguageIds()
        // The delete runs only when the Observable is subscribed; the pending ids are read
        // immediately, when this method is called.
        return Observable.fromCallable { -> jokeDAO.deleteJokes(ids)}.subscribeOn(Schedulers.newThread())
    }

    fun getDao() = jokeDAO

    /**
     * Decrypts the Base64 encoded text of each [Joke] and stores the result as its note.
     */
    private class JokeDecryptor(private val cipher: Cipher) : Consumer<Joke> {
        /**
         * Decryption mutates the joke in place: text stays encrypted and the plaintext goes into
         * note, so callers read note, never text.
         */
        override fun accept(joke: Joke) {
            val decryptedValue = cipher.doFinal(Base64.decode(joke.text, Base64.DEFAULT))
            joke.note = String(decryptedValue)
        }
    }

    private object ErrorToZero : Function<Throwable, Int> {
        override fun apply(throwable: Throwable): Int {
            return 0
        }
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    private object IterableMapper : Function<List<Joke>, Iterable<Joke>> {
        override fun apply(inputList: List<Joke>): Iterable<Joke> {
            return inputList
        }
    }

    private object IgnoreIntConsumer : Consumer<Int> {
        override fun accept(integer: Int) {
        }
    }

    private object JokeInfoMapper : Function<List<Joke>, JokeInfo> {
        override fun apply(input: List<Joke>): JokeInfo {
            // Only the first element is read; an empty list throws IndexOutOfBoundsException here,
            // which reaches the caller of getJokeInfo through blockingGet.
            return JokeInfo(input[0].id.toString(), input[0].language.toString(),
                    input[0].note)
        }
    }

    private object FirstJokeMapper : Function<List<Joke>, Joke> {
        override fun apply(input: List<Joke>): Joke {
            // An empty list throws IndexOutOfBoundsException, which the Single delivers as an
            // error.
            return input[0]
        }

    }
}
