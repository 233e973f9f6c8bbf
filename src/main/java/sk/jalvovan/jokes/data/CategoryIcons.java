/*
 * Fixed lookup from category id to a drawable resource id, read by Category.getIconRes through the
 * shared INSTANCE. The map is built once when the class loads, and getIcons returns that same map
 * each time.
 */
package sk.jalvovan.jokes.data;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

import sk.jalvovan.jokes.R;

 final class CategoryIcons {
    public static final CategoryIcons INSTANCE = new CategoryIcons();

    /**
     * Keys run from 0 to 24 with 9 absent, the same set used in CategoryTitles and CategoryNames.
     * Category.getIconRes reads this map with MapsKt.getValue, which throws NoSuchElementException
     * for a missing key, so any new category id needs an entry here and in CategoryTitles. Pairs
     * are not in numeric order, and mapOf keeps the listed order when iterated.
     */
    private static final Map<Integer, Integer> icons = MapsKt.mapOf(
        new Pair<Integer, Integer>(0, R.drawable.vector_glass),
        new Pair<Integer, Integer>(16, R.drawable.vector_army),
        new Pair<Integer, Integer>(1, R.drawable.vector_blond),
        new Pair<Integer, Integer>(2, R.drawable.vector_chuck_norris),
        new Pair<Integer, Integer>(3, R.drawable.vector_black_humor),
        new Pair<Integer, Integer>(4, R.drawable.vector_kids),
        new Pair<Integer, Integer>(6, R.drawable.vector_question_mark_small),
        new Pair<Integer, Integer>(13, R.drawable.vector_love),
        new Pair<Integer, Integer>(5, R.drawable.vector_doctor),
        new Pair<Integer, Integer>(7, R.drawable.vector_male),
        new Pair<Integer, Integer>(8, R.drawable.vector_minority),
        new Pair<Integer, Integer>(10, R.drawable.vector_computer),
        new Pair<Integer, Integer>(11, R.drawable.vector_police),
        new Pair<Integer, Integer>(12, R.drawable.vector_goverment),
        new Pair<Integer, Integer>(14, R.drawable.vector_school),
        new Pair<Integer, Integer>(15, R.drawable.vector_sport),
        new Pair<Integer, Integer>(17, R.drawable.vector_animal),
        new Pair<Integer, Integer>(18, R.drawable.vector_female),
        new Pair<Integer, Integer>(19, R.drawable.vector_business),
        new Pair<Integer, Integer>(20, R.drawable.vector_travel),
        new Pair<Integer, Integer>(21, R.drawable.vector_marriage),
        new Pair<Integer, Integer>(22, R.drawable.vector_food),
        new Pair<Integer, Integer>(23, R.drawable.vector_life),
        new Pair<Integer, Integer>(24, R.drawable.vector_other)
        );

    public final Map<Integer, Integer> getIcons() {
        return icons;
    }

    private CategoryIcons() {
    }
}
