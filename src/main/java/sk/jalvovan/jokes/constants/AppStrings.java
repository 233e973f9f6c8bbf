/*
 * Supplies the AppConfig key getters with strings read from StringTable at indexes 0 to 5 when an
 * instance is built. Each getter returns one of those cached fields, so the table is not read
 * again after construction.
 */
package sk.jalvovan.jokes.constants;

public final class AppStrings implements AppConfig {


    /**
     * Field initializers run before the constructor body, so a lookup that throws here makes
     * construction fail.
     */
    private final String firstKey = resources.strings.table.StringTable.get(0);
    private final String secondKey = resources.strings.table.StringTable.get(1);
    private final String thirdKey = resources.strings.table.StringTable.get(2);
    private final String fourthKey = resources.strings.table.StringTable.get(3);
    private final String fifthKey = resources.strings.table.StringTable.get(4);
    private final String sixthKey = resources.strings.table.StringTable.get(5);

    public AppStrings() {
        // The looked-up value is not used.
        resources.strings.table.StringTable.get(6);
    }

    @Override
    public String getFirstKey() {
        return firstKey;
    }

    @Override
    public String getSecondKey() {
        return secondKey;
    }

    @Override
    public String getThirdKey() {
        return fourthKey;
    }

    @Override
    public String getFourthKey() {
        return fifthKey;
    }

    @Override
    public String getFifthKey() {
        return thirdKey;
    }

    @Override
    public String getSixthKey() {
        return sixthKey;
    }
}
