/*
 * Pairs each of the 31 category constants with a string value and a color value from R, read
 * through getStringRes and getColorRes. Both values are fixed per constant when the class loads.
 */
package sk.jalvovan.jokes.network.model;

import sk.jalvovan.jokes.R;

/**
 * Ordinal follows declaration order and matches the numbers in the R names only in part. From
 * BLONDINKY (ordinal 0, Category1) through ZAMESTANIE (ordinal 23, CategoryServer24), the suffix
 * is ordinal+1, and the string names switch from Category to CategoryServer at 19. From SVOKRY
 * (ordinal 24, CategoryServer26) to the end, the suffix is ordinal+2; for example, ALKOHOL has
 * ordinal 30 and uses 32. Converting between ordinals and those numbers therefore needs care.
 */
public enum Category {
    BLONDINKY(R.string.Category1, R.color.CategoryColor1),
    NORRIS(R.string.Category2, R.color.CategoryColor2),
    HUMOR(R.string.Category3, R.color.CategoryColor3),
    DETI(R.string.Category4, R.color.CategoryColor4),
    LEKARI(R.string.Category5, R.color.CategoryColor5),
    HADANKY(R.string.Category6, R.color.CategoryColor6),
    MUZI(R.string.Category7, R.color.CategoryColor7),
    MENSINY(R.string.Category8, R.color.CategoryColor8),
    NESLUSNE(R.string.Category9, R.color.CategoryColor9),
    POCITACE(R.string.Category10, R.color.CategoryColor10),
    POLICAJTI(R.string.Category11, R.color.CategoryColor11),
    POLITIKA(R.string.Category12, R.color.CategoryColor12),
    LASKA(R.string.Category13, R.color.CategoryColor13),
    SKOLA(R.string.Category14, R.color.CategoryColor14),
    SPORT(R.string.Category15, R.color.CategoryColor15),
    ARMADA(R.string.Category16, R.color.CategoryColor16),
    ZVIERATA(R.string.Category17, R.color.CategoryColor17),
    ZENY(R.string.Category18, R.color.CategoryColor18),
    BEZDOMOVCI(R.string.CategoryServer19, R.color.CategoryColor19),
    CESTOVANIE(R.string.CategoryServer20, R.color.CategoryColor20),
    NAMORNICI(R.string.CategoryServer21, R.color.CategoryColor21),
    NAKUPOVANIE(R.string.CategoryServer22, R.color.CategoryColor22),
    OSTATNE(R.string.CategoryServer23, R.color.CategoryColor23),
    ZAMESTANIE(R.string.CategoryServer24, R.color.CategoryColor24),
    SVOKRY(R.string.CategoryServer26, R.color.CategoryColor26),
    ZO_SVETA(R.string.CategoryServer27, R.color.CategoryColor27),
    Z_DOMOVA(R.string.CategoryServer28, R.color.CategoryColor28),
    AUTO_MOTO(R.string.CategoryServer29, R.color.CategoryColor29),
    INZERATY(R.string.CategoryServer30, R.color.CategoryColor30),
    MURPHYHO_ZAKONY(R.string.CategoryServer31, R.color.CategoryColor31),
    ALKOHOL(R.string.CategoryServer32, R.color.CategoryColor32);

    /**
     * Assigned only in the constructor shown and read only through the two getters.
     */
    private final int stringRes;
    private int colorRes;

    Category(int stringRes, int colorRes) {
        this.stringRes = stringRes;
        this.colorRes = colorRes;
    }

    public final int getColorRes() {
        return colorRes;
    }

    public final int getStringRes() {
        return stringRes;
    }
}
