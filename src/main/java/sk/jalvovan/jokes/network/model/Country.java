/*
 * Gives each country an id equal to its ordinal+1 (UNKNOWN 1 through US 6) and a flag drawable
 * value. UNKNOWN carries -1 instead of a drawable, so check getFlagRes for -1 before using it as
 * one.
 */
package sk.jalvovan.jokes.network.model;

import sk.jalvovan.jokes.R;

public enum Country {

    UNKNOWN(1, -1),
    SK(2, R.drawable.vector_flag_sk),
    CZ(3, R.drawable.vector_flag_cz),
    PL(4, R.drawable.vector_flag_pl),
    UK(5, R.drawable.vector_flag_uk),
    US(6, R.drawable.vector_flag_us);

    private final int id;
    private final int flagRes;

    Country(int id, int flagRes) {
        this.id = id;
        this.flagRes = flagRes;
    }

    public final int getId() {
        return id;
    }

    public final int getFlagRes() {
        return flagRes;
    }
}
