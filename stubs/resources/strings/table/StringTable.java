/*
 * A stand-in for the product's hidden string table (resources.strings.table.StringTable), holding this
 * project's own values for its own stand-ins (nothing here comes from the product):
 * 0 = the stand-in server's Basic user, 1 = its password, 2 = the ad stand-in's banner unit id,
 * 3 = the AES key of the served joke databases (16 ASCII chars), 4 = the assets key (16 ASCII chars),
 * 5 = the ad stand-in's interstitial unit id, 6 = read and ignored by the app.
 */
package resources.strings.table;

public final class StringTable {
    private static final String[] VALUES = {
        "jokes-stand-in",
        "stand-in-password-4711",
        "stand-in/banner",
        "StandInJokesKey1",
        "StandInAssetsK01",
        "stand-in/interstitial",
        "unused",
    };

    private StringTable() {
    }

    public static String get(int index) {
        return VALUES[index];
    }
}
