/*
 * Reads and writes Joke rows through Room. Reads are wrapped in RxJava Singles that run their
 * query only when subscribed, while deleteJokes runs at once on the calling thread. Most list and
 * count queries go through query, which builds a LANGUAGE IN list with one placeholder per
 * language and binds parameters in the order they appear in the SQL. Row reads pass through jokes,
 * joke or number, which close the cursor and release the pooled query after each run. Writes run
 * inside a transaction that commits only if the statement finishes without throwing.
 */
package sk.jalvovan.jokes.db.jokes;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Room implementation of JokeDao over the JOKE table; every value is bound as a parameter.
 */
public final class JokeDaoImpl implements JokeDao {
   /**
    * bindJoke's indexes 1 to 8 follow this column order, so the two must change together.
    */
   private static final String COLUMNS = "`ID`,`OLDID`,`SHAREID`,`LANGUAGE`,`CATEGORY`,`TEXT`,`RANDOMPOSITION`,`CATEGORYPOSITION`";
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<Joke> __insertionAdapterOfJoke;
   /**
    * The UPDATE has nine placeholders: eight for the SET list and a ninth for the WHERE ID.
    */
   private final EntityDeletionOrUpdateAdapter<Joke> __updateAdapterOfJoke;

   public JokeDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfJoke = new EntityInsertionAdapter<Joke>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE means that inserting a joke whose ID already exists overwrites that row
            // instead of failing.
            return "INSERT OR REPLACE INTO `JOKE` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Joke value) {
            bindJoke(stmt, value);
         }
      };
      this.__updateAdapterOfJoke = new EntityDeletionOrUpdateAdapter<Joke>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `JOKE` SET `ID` = ?,`OLDID` = ?,`SHAREID` = ?,`LANGUAGE` = ?,`CATEGORY` = ?,`TEXT` = ?,`RANDOMPOSITION` = ?,`CATEGORYPOSITION` = ? WHERE `ID` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Joke value) {
            bindJoke(stmt, value);
            // The ninth parameter is the joke's own id, so the row is found by its current ID and
            // rewritten with the same ID.
            stmt.bindLong(9, value.getId());
         }
      };
   }

   private static void bindJoke(SupportSQLiteStatement stmt, Joke value) {
      stmt.bindLong(1, value.getId());
      stmt.bindString(2, value.getOldId());
      stmt.bindString(3, value.getShareId());
      stmt.bindLong(4, value.getLanguage());
      stmt.bindLong(5, value.getCategory());
      stmt.bindString(6, value.getText());
      stmt.bindLong(7, value.getRandomPosition());
      stmt.bindLong(8, value.getCategoryPosition());
   }

   /**
    * Builds "prefix IN (?,...) suffix" and binds ints, then the languages, then the trailing ints.
    */
   private static RoomSQLiteQuery query(String prefix, List<Integer> languages, String suffix, int[] before, int... after) {
      StringBuilder sql = StringUtil.newStringBuilder();
      sql.append(prefix).append(" `LANGUAGE` IN (");
      // Adds one "?" per language, comma-separated, so the number of placeholders always equals
      // languages.size().
      StringUtil.appendPlaceholders(sql, languages.size());
      sql.append(")").append(suffix);
      // The argument count must equal the placeholder count. For example, category 3 with
      // languages [1, 2] and a LIMIT gives 1 + 2 + 1 = 4.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), before.length + languages.size() + after.length);
      // SQLite parameters are 1-based. The before values fill the placeholders written in the
      // prefix, ahead of IN, and the after values fill those in the suffix.
      int index = 1;
      for (int value : before) {
         query.bindLong(index++, value);
      }
      for (Integer language : languages) {
         query.bindLong(index++, language);
      }
      for (int value : after) {
         query.bindLong(index++, value);
      }
      return query;
   }

   /**
    * fromCallable defers the query until subscription, and it runs on whatever thread or scheduler
    * subscribes.
    */
   private Single<List<Joke>> jokes(final RoomSQLiteQuery query) {
      return Single.fromCallable(() -> {
         Cursor cursor = DBUtil.query(__db, query, false);
         try {
            // The cursor's row count presizes the list, so it never grows while being filled.
            List<Joke> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               // Columns are read by position, so this relies on SELECT * returning them in the
               // same order as COLUMNS.
               result.add(new Joke(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7)));
            }
            return result;
         } finally {
            // Closing the cursor and releasing the query back to Room's pool happen whether the
            // read succeeds or throws.
            cursor.close();
            query.release();
         }
      });
   }

   private Single<Joke> joke(RoomSQLiteQuery query) {
      return jokes(query).map(list -> {
         // No row becomes an error of the Single rather than a null value; when several rows
         // match, only the first is returned.
         if (list.isEmpty()) {
            throw new NoSuchElementException("No joke for " + query.getSql());
         }
         return list.get(0);
      });
   }

   private Single<Integer> number(final RoomSQLiteQuery query) {
      return Single.fromCallable(() -> {
         Cursor cursor = DBUtil.query(__db, query, false);
         try {
            // The COUNT and IFNULL(MAX(...), 0) queries here always return one row, so the 0
            // fallback is reached only if the cursor is empty.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
         } finally {
            cursor.close();
            query.release();
         }
      });
   }

   /**
    * The given values are matched against the LANGUAGE column, so this deletes every joke in those
    * languages.
    */
   @Override
   public void deleteJokes(List<Integer> ids) {
      __db.assertNotSuspendingTransaction();
      StringBuilder sql = StringUtil.newStringBuilder();
      sql.append("DELETE FROM JOKE WHERE LANGUAGE IN (");
      StringUtil.appendPlaceholders(sql, ids.size());
      sql.append(")");
      SupportSQLiteStatement stmt = __db.compileStatement(sql.toString());
      for (int i = 0; i < ids.size(); i++) {
         stmt.bindLong(i + 1, ids.get(i));
      }
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back.
      __db.beginTransaction();
      try {
         stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public Single<List<Joke>> getNextJokes(int category, List<Integer> languages) {
      // Category is bound first because its placeholder comes before the IN list. Category 2 with
      // languages [1, 4] binds 2, 1, 4.
      return jokes(query("SELECT * FROM JOKE WHERE CATEGORYPOSITION = 0 AND CATEGORY = ? AND", languages, " ORDER BY ID", new int[]{category}));
   }

   @Override
   public Single<Joke> findJoke(int id) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JOKE WHERE ID = ?", 1);
      query.bindLong(1, id);
      return joke(query);
   }

   @Override
   public Single<List<Joke>> getNewJokes(List<Integer> languages, int limit) {
      // No value goes before the languages; the limit goes last for LIMIT ?. Languages [1] with
      // limit 10 binds 1, 10.
      return jokes(query("SELECT * FROM JOKE WHERE RANDOMPOSITION = 0 AND", languages, " ORDER BY RANDOM() LIMIT ?", new int[0], limit));
   }

   @Override
   public Single<List<Joke>> getShownJokes(List<Integer> languages, int from, int to) {
      // BETWEEN includes both ends, so from 1 to 20 returns positions 1 through 20. RANDOMPOSITION
      // > 0 keeps out rows still at 0.
      return jokes(query("SELECT * FROM JOKE WHERE RANDOMPOSITION > 0 AND RANDOMPOSITION BETWEEN ? AND ? AND", languages, " ORDER BY RANDOMPOSITION", new int[]{from, to}));
   }

   @Override
   public Single<Integer> insertJoke(final Joke joke) {
      return Single.fromCallable(() -> {
         __db.beginTransaction();
         try {
            // insertAndReturnId returns the row id as a long, and the cast keeps only an int.
            int id = (int) __insertionAdapterOfJoke.insertAndReturnId(joke);
            __db.setTransactionSuccessful();
            return id;
         } finally {
            __db.endTransaction();
         }
      });
   }

   @Override
   public Single<Integer> updateJoke(final Joke joke) {
      return Single.fromCallable(() -> {
         __db.beginTransaction();
         try {
            // handle returns the number of updated rows, which is 0 when no row has that ID.
            int rows = __updateAdapterOfJoke.handle(joke);
            __db.setTransactionSuccessful();
            return rows;
         } finally {
            __db.endTransaction();
         }
      });
   }

   @Override
   public Single<Integer> getPosition() {
      // An empty table gives 0 through IFNULL, so the caller gets 0 rather than a null.
      return number(RoomSQLiteQuery.acquire("SELECT IFNULL(MAX(RANDOMPOSITION), 0) FROM JOKE", 0));
   }

   @Override
   public Single<Integer> getPosition(int category) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT IFNULL(MAX(CATEGORYPOSITION), 0) FROM JOKE WHERE CATEGORY = ?", 1);
      query.bindLong(1, category);
      return number(query);
   }

   @Override
   public Single<List<Joke>> getNewJokes(int category, List<Integer> languages, int limit) {
      // Unlike the other getNewJokes, rows come in ID order and are cut by the trailing LIMIT.
      // Arguments bind as category, languages, limit.
      return jokes(query("SELECT * FROM JOKE WHERE CATEGORYPOSITION = 0 AND CATEGORY = ? AND", languages, " ORDER BY ID LIMIT ?", new int[]{category}, limit));
   }

   @Override
   public Single<List<Joke>> getShownJokes(int category, List<Integer> languages, int from, int to) {
      // The before array follows the placeholder order in the prefix: from, to, then category. The
      // languages come after.
      return jokes(query("SELECT * FROM JOKE WHERE CATEGORYPOSITION > 0 AND CATEGORYPOSITION BETWEEN ? AND ? AND CATEGORY = ? AND", languages, " ORDER BY CATEGORYPOSITION", new int[]{from, to, category}));
   }

   @Override
   public Single<Joke> findJoke(String oldId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JOKE WHERE OLDID = ?", 1);
      query.bindString(1, oldId);
      return joke(query);
   }

   @Override
   public Single<Integer> countLanguageJokes(int category, List<Integer> languages) {
      // The empty suffix ends the SQL right after the IN list's closing parenthesis.
      return number(query("SELECT COUNT(*) FROM JOKE WHERE CATEGORY = ? AND", languages, "", new int[]{category}));
   }

   @Override
   public Single<Integer> countJokes(List<Integer> languages) {
      // With languages [1, 2] this builds SELECT COUNT(*) FROM JOKE WHERE `LANGUAGE` IN (?,?).
      return number(query("SELECT COUNT(*) FROM JOKE WHERE", languages, "", new int[0]));
   }
}
