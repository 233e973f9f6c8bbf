/*
 * Binds each avatar constant to one int taken from R.drawable, which getResId reads back. The enum
 * holds no other state, and each value is fixed when the class loads.
 */
package sk.jalvovan.jokes.network.model;

import sk.jalvovan.jokes.R;

/**
 * Declaration order sets ordinal() and the order of values(), and it differs from the numbers in
 * the names. BOY_3 comes first (ordinal 0), GIRL_0 has ordinal 23, and GIRL_26 comes before
 * GIRL_25, so GIRL_25 is last at ordinal 49 of 50. Moving or inserting constants shifts these
 * ordinals. valueOf looks a constant up by its exact name and throws IllegalArgumentException for
 * an unknown one.
 */
public enum Avatar {
    BOY_3(R.drawable.vector_boy_3),
    BOY_0(R.drawable.vector_boy_0),
    BOY_1(R.drawable.vector_boy_1),
    BOY_2(R.drawable.vector_boy_2),
    BOY_4(R.drawable.vector_boy_4),
    BOY_5(R.drawable.vector_boy_5),
    BOY_6(R.drawable.vector_boy_6),
    BOY_7(R.drawable.vector_boy_7),
    BOY_8(R.drawable.vector_boy_8),
    BOY_9(R.drawable.vector_boy_9),
    BOY_10(R.drawable.vector_boy_10),
    BOY_11(R.drawable.vector_boy_11),
    BOY_12(R.drawable.vector_boy_12),
    BOY_13(R.drawable.vector_boy_13),
    BOY_14(R.drawable.vector_boy_14),
    BOY_15(R.drawable.vector_boy_15),
    BOY_16(R.drawable.vector_boy_16),
    BOY_17(R.drawable.vector_boy_17),
    BOY_18(R.drawable.vector_boy_18),
    BOY_19(R.drawable.vector_boy_19),
    BOY_20(R.drawable.vector_boy_20),
    BOY_21(R.drawable.vector_boy_21),
    BOY_22(R.drawable.vector_boy_22),
    GIRL_0(R.drawable.vector_girl_0),
    GIRL_1(R.drawable.vector_girl_1),
    GIRL_2(R.drawable.vector_girl_2),
    GIRL_3(R.drawable.vector_girl_3),
    GIRL_4(R.drawable.vector_girl_4),
    GIRL_5(R.drawable.vector_girl_5),
    GIRL_6(R.drawable.vector_girl_6),
    GIRL_7(R.drawable.vector_girl_7),
    GIRL_8(R.drawable.vector_girl_8),
    GIRL_9(R.drawable.vector_girl_9),
    GIRL_10(R.drawable.vector_girl_10),
    GIRL_11(R.drawable.vector_girl_11),
    GIRL_12(R.drawable.vector_girl_12),
    GIRL_13(R.drawable.vector_girl_13),
    GIRL_14(R.drawable.vector_girl_14),
    GIRL_15(R.drawable.vector_girl_15),
    GIRL_16(R.drawable.vector_girl_16),
    GIRL_17(R.drawable.vector_girl_17),
    GIRL_18(R.drawable.vector_girl_18),
    GIRL_19(R.drawable.vector_girl_19),
    GIRL_20(R.drawable.vector_girl_20),
    GIRL_21(R.drawable.vector_girl_21),
    GIRL_22(R.drawable.vector_girl_22),
    GIRL_23(R.drawable.vector_girl_23),
    GIRL_24(R.drawable.vector_girl_24),
    GIRL_26(R.drawable.vector_girl_26),
    GIRL_25(R.drawable.vector_girl_25);

    /**
     * Set only in the constructor and final, so each constant keeps the R.drawable value it was
     * declared with.
     */
    private final int resId;

    Avatar(final int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }
}
