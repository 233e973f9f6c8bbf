/*
 * Concrete Room database for the single JOKE table at schema version 1. createOpenHelper puts a
 * RoomOpenHelper delegate inside a helper built by the configured SQLite factory. The delegate
 * creates, drops and validates the table and forwards lifecycle events to registered callbacks.
 * The invalidation tracker watches JOKE only, and getJokeDao lazily builds one shared JokeDaoImpl.
 */
package sk.jalvovan.jokes.db.jokes;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class JokeDb_Impl extends JokeDb {
   /**
    * Volatile so the unlocked read at the start of getJokeDao sees a fully built DAO that another
    * thread published.
    */
   private volatile JokeDao _jokeDao;

   protected InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // The empty maps mean there are no shadow or view tables; only changes to JOKE are tracked.
      InvalidationTracker tracker = new InvalidationTracker(this, shadowTables, viewTables, "JOKE");
      return tracker;
   }

   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase db) {
            // Eight NOT NULL columns matching Joke's constructor fields; Joke's note has no column
            // here.
            db.execSQL("CREATE TABLE IF NOT EXISTS `JOKE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OLDID` TEXT NOT NULL, `SHAREID` TEXT NOT NULL, `LANGUAGE` INTEGER NOT NULL, `CATEGORY` INTEGER NOT NULL, `TEXT` TEXT NOT NULL, `RANDOMPOSITION` INTEGER NOT NULL, `CATEGORYPOSITION` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The fixed row id makes INSERT OR REPLACE keep a single row; the hash string is the
            // same one passed to RoomOpenHelper below.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28978f5ad7d45848e8a22c7be5b036bf')");
         }

         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `JOKE`");
            // mCallbacks is null when none were registered, hence the check before each loop here
            // and in onCreate and onOpen.
            if(JokeDb_Impl.this.mCallbacks != null) {
               int size = JokeDb_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  JokeDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
               }
            }

         }

         protected void onCreate(SupportSQLiteDatabase db) {
            if(JokeDb_Impl.this.mCallbacks != null) {
               int size = JokeDb_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  JokeDb_Impl.this.mCallbacks.get(i).onCreate(db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase db) {
            // Stores the opened database before internalInitInvalidationTracker(db) and the callbacks, so they see it already
            // set.
            JokeDb_Impl.this.mDatabase = db;
            JokeDb_Impl.this.internalInitInvalidationTracker(db);
            if(JokeDb_Impl.this.mCallbacks != null) {
               int size = JokeDb_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  JokeDb_Impl.this.mCallbacks.get(i).onOpen(db);
               }
            }

         }

         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Runs before any migration, clearing sync triggers through Room's helper.
            DBUtil.dropFtsSyncTriggers(db);
         }

         protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap columns = new HashMap(8);
            // Expected shape per column: name, type, NOT NULL, primary-key position (1 for ID, 0
            // for the rest) and no default value.
            columns.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
            columns.put("OLDID", new TableInfo.Column("OLDID", "TEXT", true, 0, null, 1));
            columns.put("SHAREID", new TableInfo.Column("SHAREID", "TEXT", true, 0, null, 1));
            columns.put("LANGUAGE", new TableInfo.Column("LANGUAGE", "INTEGER", true, 0, null, 1));
            columns.put("CATEGORY", new TableInfo.Column("CATEGORY", "INTEGER", true, 0, null, 1));
            columns.put("TEXT", new TableInfo.Column("TEXT", "TEXT", true, 0, null, 1));
            columns.put("RANDOMPOSITION", new TableInfo.Column("RANDOMPOSITION", "INTEGER", true, 0, null, 1));
            columns.put("CATEGORYPOSITION", new TableInfo.Column("CATEGORYPOSITION", "INTEGER", true, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("JOKE", columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(db, "JOKE");
            RoomOpenHelper.ValidationResult result;
            // On any difference the result is invalid, and its message holds the expected and
            // found descriptions so the drift shows in the reported failure.
            if(!expected.equals(existing)) {
               StringBuilder message = new StringBuilder("JOKE(sk.jalvovan.jokes.db.jokes.Joke).\n Expected:\n");
               message.append(expected);
               message.append("\n Found:\n");
               message.append(existing);
               result = new RoomOpenHelper.ValidationResult(false, message.toString());
            } else {
               result = new RoomOpenHelper.ValidationResult(true, null);
            }

            return result;
         }
      }, "28978f5ad7d45848e8a22c7be5b036bf", "ae585189206481f9d8fbad2cf081bb26");
      // Gives the context, database name and this RoomOpenHelper as callback to the factory from
      // config, so the helper receives create, open and migrate events.
      SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
      builder.name(config.name);
      builder.callback(openHelper);
      SupportSQLiteOpenHelper.Configuration configuration = builder.build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   public void clearAllTables() {
      // Refuses to run on the main thread before touching the database.
      super.assertNotMainThread();
      // Removes every row but keeps the table; SQLite does not reset the AUTOINCREMENT counter on
      // DELETE, so later ids keep increasing.
      super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `JOKE`");
   }

   public JokeDao getJokeDao() {
      // Double-checked locking: once the DAO exists, the fast path skips the lock.
      if(this._jokeDao != null) {
         return this._jokeDao;
      } else {
         synchronized(this) {
            JokeDao dao = this._jokeDao;
            // Checking again under the lock stops two threads that both saw null from each
            // building a JokeDaoImpl.
            if(dao == null) {
               this._jokeDao = new JokeDaoImpl(this);
            }

            return this._jokeDao;
         }
      }
   }
}
