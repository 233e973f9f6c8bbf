/*
 * Persists the app's joke-related state as JSON strings in a private SharedPreferences file, and
 * reads bundled asset files. Each list (favourites, seen online ids, reading positions, random
 * jokes, supported category ids) is parsed with Gson, changed in memory and written back whole.
 * Getters return an empty list when the key is missing, except supported categories, which fall
 * back to every registry key. Categories come from a JSON asset, and an asset can optionally be
 * Base64 text decrypted with an AES key from AppConfig.
 */
package sk.jalvovan.jokes.settings

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import sk.jalvovan.jokes.activity.JokesRandomActivity
import sk.jalvovan.jokes.constants.AppConfig
import sk.jalvovan.jokes.data.Categories
import sk.jalvovan.jokes.data.Category
import sk.jalvovan.jokes.data.Favourite
import sk.jalvovan.jokes.data.Joke
import sk.jalvovan.jokes.data.Position
import sk.jalvovan.jokes.network.JokeCategoryRegistry

class JokeStorage(private val context : Context, private val appConfig: AppConfig, private val categoryRegistry: JokeCategoryRegistry) {

    /**
     * TypeToken subclasses keep the generic element type at runtime, so Gson rebuilds typed lists
     * such as List<Joke> instead of untyped maps.
     */
    private class RandomJokesType : TypeToken<List<Joke>>()
    private class SeenOnlineIdsType : TypeToken<List<Int>>()
    private class CategoryIdsType : TypeToken<List<Int>>()
    private class PositionsType : TypeToken<List<Position>>()
    private class FavouritesType : TypeToken<List<Favourite>>()

    private val prefs: SharedPreferences = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE)
    /**
     * One editor serves every writer, and each write ends in commit, which saves synchronously on
     * the calling thread.
     */
    private val editor = prefs.edit()
    private val gson = Gson()

    private fun findFavourite(list : MutableList<Favourite>, id : String) : Favourite? {
        return list.find { it.jokeId == id }
    }

    /**
     * Reads and parses the categories asset on each call; first() throws NoSuchElementException
     * when no category has the id.
     */
    fun findCategory(id: Int) : Category {
        return loadCategories().filter { it.categoryId == id }.first()
    }

    /**
     * Duplicates are not filtered: adding 7 twice stores 7 twice, and removeSeenOnlineIds then
     * removes both copies.
     */
    fun addSeenOnlineId(id : Int) {
        val ids = getSeenOnlineIds().toMutableList()
        ids.add(id)
        editor.putString(SEEN_ONLINE_IDS_KEY, gson.toJson(ids)).commit()
    }

    fun removeSeenOnlineIds(removedJokeIds : List<Int>) {
        val onlineIds = getSeenOnlineIds().toMutableList()
        onlineIds.removeAll { id -> removedJokeIds.contains(id) }
        editor.putString(SEEN_ONLINE_IDS_KEY, gson.toJson(onlineIds)).commit()
    }

    fun saveSupportedCategoryIds(ids: List<Int>) {
        editor.putString(CATEGORIES_KEY, gson.toJson(ids)).commit()
    }

    /**
     * Nothing checks for an existing entry, so adding the same jokeId twice stores two favourites.
     */
    fun addFavourite(favourite : Favourite) {
        val favourites = getFavourites().toMutableList()
        favourites.add(favourite)
        editor.putString(FAVORITES_KEY, gson.toJson(favourites)).commit()
    }

    fun isFavourite(jokeId : String) : Boolean {
        return getFavourites().any { it.jokeId == jokeId }
    }

    fun removeFavourite(jokeId : String) {
        val list = getFavourites().toMutableList()
        // Only the first favourite with this id is removed; if none matches, the list is written
        // back unchanged.
        findFavourite(list, jokeId)?.run { list.remove(this) }
        editor.putString(FAVORITES_KEY, gson.toJson(list)).commit()
    }

    /**
     * Accepts any key, such as those from getFavoritesKey or getRandomJokesKey; the matching
     * getter then returns its default.
     */
    fun removeConfig(key: String) {
        editor.remove(key).commit()
    }

    /**
     * The path is plain concatenation, e.g. "jokes/", "categories", ".json" opens
     * jokes/categories.json.
     */
    fun readAsset(path: String, fileName: String, extension: String, crypt: Boolean): String {
        val input: InputStream = context.assets.open(path + fileName + extension)

        val buffer = ByteArray(input.available())
        input.read(buffer)
        input.close()

       // encrypted assets are Base64 text decrypted with the configured AES key
       return if (crypt) {
            // Kotlin's toByteArray and String(ByteArray) use UTF-8; the key must come to 16, 24 or
            // 32 bytes, or init throws.
            val keySpec = SecretKeySpec(appConfig.assetsKey.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, keySpec)

            String(cipher.doFinal(Base64.decode(String(buffer), Base64.DEFAULT)))
        } else {
            String(buffer)
        }
    }

    fun loadCategories() : List<Category> {
        val content = readAsset("jokes/", "categories", ".json", false)
        return gson.fromJson(content, Categories::class.java).categories
    }

    fun getFavourites() : List<Favourite> {
        return prefs.getString(FAVORITES_KEY, EMPTY).run {
            if (this == EMPTY) {
               mutableListOf()
            } else {
                gson.fromJson(this, FavouritesType().type)
            }
        }
    }

    fun getSupportedCategoryIds(): List<Int> {
        return prefs.getString(CATEGORIES_KEY, EMPTY).run {
            if (this == EMPTY) {
                // With no saved selection, every registry category counts as supported, in the
                // map's key order.
                categoryRegistry.categories.keys.toList()
            } else {
                gson.fromJson(this, CategoryIdsType().type)
            }
        }
    }

    fun getSavedPosition() : Int {
        // Positions are keyed by the id currently held in JokesRandomActivity.getSavedPosition(); with no
        // saved entry, reading starts at 0.
        val savedPosition = getPositions().filter { it.categoryId == JokesRandomActivity.getSavedPosition() }.firstOrNull()
        // If several entries share the category id, the first one wins.
        return savedPosition?.position ?: 0
    }

    fun getPositions() : List<Position> {
        return prefs.getString(POSITION_KEY, EMPTY).run {
            if (this == EMPTY) {
                mutableListOf()
            } else {
                gson.fromJson(this, PositionsType().type)
            }
        }
    }

    fun getSeenOnlineIds() : List<Int> {
        return prefs.getString(SEEN_ONLINE_IDS_KEY, EMPTY).run {
            if (this == EMPTY) {
                mutableListOf()
            } else {
                gson.fromJson(this, SeenOnlineIdsType().type)
            }
        }   
    }

    fun getRandomJokes() : List<Joke> {
        return prefs.getString(RANDOM_JOKES_KEY, EMPTY).run {
            if (this == EMPTY) {
                mutableListOf()
            } else {
                gson.fromJson(this, RandomJokesType().type)
            }
        }
    }

    companion object {
        private const val DB_NAME = "sk.jalvovan.jokes.db"
        private const val FAVORITES_KEY = "favorites"
        private const val RANDOM_JOKES_KEY = "random_jokes"
        private const val POSITION_KEY = "position"
        private const val SEEN_ONLINE_IDS_KEY = "ONLINE_JOKE_SEEN_ID"
        private const val CATEGORIES_KEY = "SUPPORTED_CATEGORIES"
        private const val EMPTY = ""

        /**
         * Exposes two key names so callers can pass them to removeConfig while the constants stay
         * private.
         */
        fun getFavoritesKey() = FAVORITES_KEY
        fun getRandomJokesKey() = RANDOM_JOKES_KEY
    }

}
