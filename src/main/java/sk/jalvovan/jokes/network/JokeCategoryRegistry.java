/*
 * Holds two fixed lookup tables filled once in the constructor: server category ids mapped to
 * Category constants, and language code strings mapped to labels read from string resources. Both
 * are LinkedHashMaps, so iteration follows insertion order. The getters hand back the very maps
 * stored here, so changes a caller makes are seen by every later caller.
 */
package sk.jalvovan.jokes.network;

import android.content.Context;

import java.util.LinkedHashMap;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.network.model.Category;

import static sk.jalvovan.jokes.network.model.Category.*;

public class JokeCategoryRegistry {

    private LinkedHashMap<Integer, Category> categoriesById;
    private LinkedHashMap<String, String> languagesByCode;
    private Context context;

    public JokeCategoryRegistry(Context context) {
        this.context = context;
        populateCategories();
        populateLanguages();
    }

    /**
     * Ids run from 1 to 32 with no entry for 25, so get(25) returns null and iteration yields 31
     * categories in ascending id order.
     */
    private void populateCategories() {
        categoriesById = new LinkedHashMap<>();
        categoriesById.put(1, BLONDINKY);
        categoriesById.put(2, NORRIS);
        categoriesById.put(3, HUMOR);
        categoriesById.put(4, DETI);
        categoriesById.put(5, LEKARI);
        categoriesById.put(6, HADANKY);
        categoriesById.put(7, MUZI);
        categoriesById.put(8, MENSINY);
        categoriesById.put(9, NESLUSNE);
        categoriesById.put(10, POCITACE);
        categoriesById.put(11, POLICAJTI);
        categoriesById.put(12, POLITIKA);
        categoriesById.put(13, LASKA);
        categoriesById.put(14, SKOLA);
        categoriesById.put(15, SPORT);
        categoriesById.put(16, ARMADA);
        categoriesById.put(17, ZVIERATA);
        categoriesById.put(18, ZENY);
        categoriesById.put(19, BEZDOMOVCI);
        categoriesById.put(20, CESTOVANIE);
        categoriesById.put(21, NAMORNICI);
        categoriesById.put(22, NAKUPOVANIE);
        categoriesById.put(23, OSTATNE);
        categoriesById.put(24, ZAMESTANIE);
        categoriesById.put(26, SVOKRY);
        categoriesById.put(27, ZO_SVETA);
        categoriesById.put(28, Z_DOMOVA);
        categoriesById.put(29, AUTO_MOTO);
        categoriesById.put(30, INZERATY);
        categoriesById.put(31, MURPHYHO_ZAKONY);
        categoriesById.put(32, ALKOHOL);
    }

    /**
     * Codes are strings, not ints, and are inserted from "4" down to "1", so anything built by
     * iterating shows the labels in that descending order; labels resolve against the context's
     * current configuration.
     */
    private void populateLanguages() {
        languagesByCode = new LinkedHashMap<>();
        languagesByCode.put("4", context.getString(R.string.AddJokesScreenLanguagePlItem));
        languagesByCode.put("3", context.getString(R.string.AddJokesScreenLanguageEnItem));
        languagesByCode.put("2", context.getString(R.string.AddJokesScreenLanguageCzItem));
        languagesByCode.put("1", context.getString(R.string.AddJokesScreenLanguageSkItem));
    }

    public LinkedHashMap<Integer, Category> getCategories() {
        return categoriesById;
    }

    public LinkedHashMap<String, String> getLanguages() {
        return languagesByCode;
    }
}
