/*
 * Holds the three SQL templates used to merge a downloaded joke database, all filled in with
 * String.format: attach takes a file path and an alias, while copy and detach take that alias.
 * Other classes reach them only through the companion's getters.
 */
package sk.jalvovan.jokes.db.jokes;

public final class JokeSql {
    public static final JokeSqlCompanion companion = new JokeSqlCompanion(null);
    /**
     * Copies seven named columns from the attached schema's JOKE table into the main JOKE table;
     * target columns that are not listed receive their defaults.
     */
    private static final String copyJokesSql = "INSERT INTO JOKE (OLDID, SHAREID, LANGUAGE, CATEGORY, TEXT, RANDOMPOSITION, CATEGORYPOSITION) SELECT OLDID, SHAREID, LANGUAGE, CATEGORY, TEXT, RANDOMPOSITION, CATEGORYPOSITION FROM %s.JOKE;";
    private static final String attachSql = "ATTACH DATABASE '%s' AS %s;";
    private static final String detachSql = "DETACH DATABASE %s;";

    public static final class JokeSqlCompanion {
        private JokeSqlCompanion() {
        }

        public JokeSqlCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final String getAttachSql() {
            return JokeSql.attachSql;
        }

        public final String getDetachSql() {
            return JokeSql.detachSql;
        }

        public final String getCopySql() {
            return JokeSql.copyJokesSql;
        }
    }
}
