/*
 * Fixed lookup from category id to a string resource id, read by Category.getTitleRes through the
 * shared INSTANCE. The map is built once at class load, and getTitles returns that same map each
 * time.
 */
package sk.jalvovan.jokes.data;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

import sk.jalvovan.jokes.R;

 final class CategoryTitles {
    public static final CategoryTitles INSTANCE = new CategoryTitles();

    /**
     * Same key set as CategoryIcons. MapsKt.getValue in Category.getTitleRes throws
     * NoSuchElementException for any id not listed, such as 9 or the -1 of RandomCategory, which
     * overrides the method to skip the lookup. Id 0 uses CategoryServer32 rather than a Category0
     * resource, so renaming resources must keep that entry in step.
     */
    private static final Map<Integer, Integer> titles = MapsKt.mapOf(
        new Pair<Integer, Integer>(0, R.string.CategoryServer32),
        new Pair<Integer, Integer>(16, R.string.Category16),
        new Pair<Integer, Integer>(1, R.string.Category1),
        new Pair<Integer, Integer>(2, R.string.Category2),
        new Pair<Integer, Integer>(3, R.string.Category3),
        new Pair<Integer, Integer>(4, R.string.Category4),
        new Pair<Integer, Integer>(6, R.string.Category6),
        new Pair<Integer, Integer>(13, R.string.Category13),
        new Pair<Integer, Integer>(5, R.string.Category5),
        new Pair<Integer, Integer>(7, R.string.Category7),
        new Pair<Integer, Integer>(8, R.string.Category8),
        new Pair<Integer, Integer>(10, R.string.Category10),
        new Pair<Integer, Integer>(11, R.string.Category11),
        new Pair<Integer, Integer>(12, R.string.Category12),
        new Pair<Integer, Integer>(14, R.string.Category14),
        new Pair<Integer, Integer>(15, R.string.Category15),
        new Pair<Integer, Integer>(17, R.string.Category17),
        new Pair<Integer, Integer>(18, R.string.Category18),
        new Pair<Integer, Integer>(19, R.string.Category19),
        new Pair<Integer, Integer>(20, R.string.Category20),
        new Pair<Integer, Integer>(21, R.string.Category21),
        new Pair<Integer, Integer>(22, R.string.Category22),
        new Pair<Integer, Integer>(23, R.string.Category23),
        new Pair<Integer, Integer>(24, R.string.Category24)
        );

    public final Map<Integer, Integer> getTitles() {
        return titles;
    }

    private CategoryTitles() {
    }
}
