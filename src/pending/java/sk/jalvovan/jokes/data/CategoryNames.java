package sk.jalvovan.jokes.data;

import g.e_2;
import g.j.x;

import java.util.Map;

/**
 * Maps a category id to a fixed uppercase name, keyed by the same ids as CategoryIcons and
 * CategoryTitles.
 */
public final class CategoryNames {
    public static final CategoryNames INSTANCE = new CategoryNames();
    /**
     * Some values keep diacritics while others do not. Code that compares these strings has to
     * match them exactly as written.
     */
    private static final Map<Integer, String> names = x.g(
            new e_2<Integer, String>(0, "ALKOHOL"),
            new e_2<Integer, String>(16, "ARMADA"),
            new e_2<Integer, String>(1, "BLONDINKY"),
            new e_2<Integer, String>(2, "CHUCK_NORRIS"),
            new e_2<Integer, String>(3, "CIERNY_HUMOR"),
            new e_2<Integer, String>(4, "DETI"),
            new e_2<Integer, String>(6, "HADANKY"),
            new e_2<Integer, String>(13, "LASKA"),
            new e_2<Integer, String>(5, "LEKARI"),
            new e_2<Integer, String>(7, "MUZI"),
            new e_2<Integer, String>(8, "NARODY_A_MENSINY"),
            new e_2<Integer, String>(10, "POCÍTACE"),
            new e_2<Integer, String>(11, "POLICAJTI"),
            new e_2<Integer, String>(12, "POLITIKA"),
            new e_2<Integer, String>(14, "SKOLA"),
            new e_2<Integer, String>(15, "SPORT"),
            new e_2<Integer, String>(17, "ZVIERATA"),
            new e_2<Integer, String>(18, "ZENY"),
            new e_2<Integer, String>(19, "PRÁCA"),
            new e_2<Integer, String>(20, "CESTOVANIE"),
            new e_2<Integer, String>(21, "MANŽELSTVO"),
            new e_2<Integer, String>(22, "JEDLO"),
            new e_2<Integer, String>(23, "ŽIVOT"),
            new e_2<Integer, String>(24, "OSTATNÉ")
    );

    private CategoryNames() {
    }

    public final Map<Integer, String> getNames() {
        return names;
    }
}
