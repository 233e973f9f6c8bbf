/*
 * Fixed lookup from category id to an uppercase text label, exposed through the single INSTANCE.
 * Unlike the icon and title maps, this class is public.
 */
package sk.jalvovan.jokes.data;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class CategoryNames {
    public static final CategoryNames INSTANCE = new CategoryNames();
    /**
     * Covers the same 24 ids as CategoryIcons and CategoryTitles, 0 to 24 without 9, so a label
     * exists wherever an icon and a title do. Some values contain accented letters and others do
     * not. They are returned unchanged, so any code matching them must use these exact strings.
     */
    private static final Map<Integer, String> names = MapsKt.mapOf(
            new Pair<Integer, String>(0, "ALKOHOL"),
            new Pair<Integer, String>(16, "ARMADA"),
            new Pair<Integer, String>(1, "BLONDINKY"),
            new Pair<Integer, String>(2, "CHUCK_NORRIS"),
            new Pair<Integer, String>(3, "CIERNY_HUMOR"),
            new Pair<Integer, String>(4, "DETI"),
            new Pair<Integer, String>(6, "HADANKY"),
            new Pair<Integer, String>(13, "LASKA"),
            new Pair<Integer, String>(5, "LEKARI"),
            new Pair<Integer, String>(7, "MUZI"),
            new Pair<Integer, String>(8, "NARODY_A_MENSINY"),
            new Pair<Integer, String>(10, "POCÍTACE"),
            new Pair<Integer, String>(11, "POLICAJTI"),
            new Pair<Integer, String>(12, "POLITIKA"),
            new Pair<Integer, String>(14, "SKOLA"),
            new Pair<Integer, String>(15, "SPORT"),
            new Pair<Integer, String>(17, "ZVIERATA"),
            new Pair<Integer, String>(18, "ZENY"),
            new Pair<Integer, String>(19, "PRÁCA"),
            new Pair<Integer, String>(20, "CESTOVANIE"),
            new Pair<Integer, String>(21, "MANŽELSTVO"),
            new Pair<Integer, String>(22, "JEDLO"),
            new Pair<Integer, String>(23, "ŽIVOT"),
            new Pair<Integer, String>(24, "OSTATNÉ")
    );

    private CategoryNames() {
    }

    public final Map<Integer, String> getNames() {
        return names;
    }
}
