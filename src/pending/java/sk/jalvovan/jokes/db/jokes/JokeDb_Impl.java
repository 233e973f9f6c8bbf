package sk.jalvovan.jokes.db.jokes;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds one table, JOKE, at schema version 1; the DAO is created lazily once per instance.
 */
public final class JokeDb_Impl extends JokeDb {
   private volatile JokeDao _jokeDao;

   protected androidx.room.g_2 e() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Invalidation tracker watches only the JOKE table, with no shadow or view tables.
      androidx.room.g_2 tracker = new androidx.room.g_2(this, shadowTables, viewTables, "JOKE");
      return tracker;
   }

   protected a.s.a.c_2 f(androidx.room.a_2 config) {
      // Callback for schema version 1; the hash passed after it must match the one written into
      // room_master_table.
      androidx.room.l_2 openHelper = new androidx.room.l_2(config, new androidx.room.l_2.a_2(1) {
         public void a(a.s.a.b_2 db) {
            // Every column is NOT NULL, so Joke fields mapped to TEXT columns cannot be null when
            // stored.
            db.execSQL("CREATE TABLE IF NOT EXISTS `JOKE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OLDID` TEXT NOT NULL, `SHAREID` TEXT NOT NULL, `LANGUAGE` INTEGER NOT NULL, `CATEGORY` INTEGER NOT NULL, `TEXT` TEXT NOT NULL, `RANDOMPOSITION` INTEGER NOT NULL, `CATEGORYPOSITION` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 stores the schema identity hash checked on later opens; it must equal the
            // first hash passed below.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28978f5ad7d45848e8a22c7be5b036bf')");
         }

         public void b(a.s.a.b_2 db) {
            // Dropping discards every stored joke; registered callbacks then run in list order.
            db.execSQL("DROP TABLE IF EXISTS `JOKE`");
            if(JokeDb_Impl.this.g != null) {
               int size = JokeDb_Impl.this.g.size();

               for(int i = 0; i < size; ++i) {
                  ((androidx.room.j_2.b_2) JokeDb_Impl.this.g.get(i)).b(db);
               }
            }

         }

         protected void c(a.s.a.b_2 db) {
            if(JokeDb_Impl.this.g != null) {
               int size = JokeDb_Impl.this.g.size();

               for(int i = 0; i < size; ++i) {
                  ((androidx.room.j_2.b_2) JokeDb_Impl.this.g.get(i)).a(db);
               }
            }

         }

         public void d(a.s.a.b_2 db) {
            // Stores the opened database before m(db) and the callbacks, so they see it already
            // set.
            JokeDb_Impl.this.a_4 = db;
            JokeDb_Impl.this.m(db);
            if(JokeDb_Impl.this.g != null) {
               int size = JokeDb_Impl.this.g.size();

               for(int i = 0; i < size; ++i) {
                  ((androidx.room.j_2.b_2) JokeDb_Impl.this.g.get(i)).c(db);
               }
            }

         }

         public void e(a.s.a.b_2 db) {
         }

         public void f(a.s.a.b_2 db) {
            androidx.room.t.c_2.a(db);
         }

         // Checks the live JOKE table against the expected eight columns; ID is the only primary
         // key part.
         protected androidx.room.l_2.b_2 g(a.s.a.b_2 db) {
            HashMap columns = new HashMap(8);
            columns.put("ID", new androidx.room.t.f_2.a_2("ID", "INTEGER", true, 1, null, 1));
            columns.put("OLDID", new androidx.room.t.f_2.a_2("OLDID", "TEXT", true, 0, null, 1));
            columns.put("SHAREID", new androidx.room.t.f_2.a_2("SHAREID", "TEXT", true, 0, null, 1));
            columns.put("LANGUAGE", new androidx.room.t.f_2.a_2("LANGUAGE", "INTEGER", true, 0, null, 1));
            columns.put("CATEGORY", new androidx.room.t.f_2.a_2("CATEGORY", "INTEGER", true, 0, null, 1));
            columns.put("TEXT", new androidx.room.t.f_2.a_2("TEXT", "TEXT", true, 0, null, 1));
            columns.put("RANDOMPOSITION", new androidx.room.t.f_2.a_2("RANDOMPOSITION", "INTEGER", true, 0, null, 1));
            columns.put("CATEGORYPOSITION", new androidx.room.t.f_2.a_2("CATEGORYPOSITION", "INTEGER", true, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            androidx.room.t.f_2 expected = new androidx.room.t.f_2("JOKE", columns, foreignKeys, indices);
            androidx.room.t.f_2 existing = androidx.room.t.f_2.a(db, "JOKE");
            androidx.room.l_2.b_2 result;
            // A mismatch yields a failed result carrying both the expected and found table
            // descriptions.
            if(!expected.equals(existing)) {
               StringBuilder message = new StringBuilder("JOKE(sk.jalvovan.jokes.db.jokes.Joke).\n Expected:\n");
               message.append(expected);
               message.append("\n Found:\n");
               message.append(existing);
               result = new androidx.room.l_2.b_2(false, message.toString());
            } else {
               result = new androidx.room.l_2.b_2(true, (String)null);
            }

            return result;
         }
      }, "28978f5ad7d45848e8a22c7be5b036bf", "ae585189206481f9d8fbad2cf081bb26");
      a.s.a.c_2.b_2.a_2 builder = a.s.a.c_2.b_2.a(config.b);
      builder.c(config.c);
      builder.b(openHelper);
      a.s.a.c_2.b_2 configuration = builder.a();
      return config.a.a(configuration);
   }

   public JokeDao getJokeDao() {
      // Double-checked lazy init: the volatile field lets the unlocked read skip locking once the
      // DAO exists.
      if(this._jokeDao != null) {
         return this._jokeDao;
      } else {
         synchronized(this) {
            JokeDao dao = this._jokeDao;
            // Re-read under the lock so two threads never create separate DAO instances.
            if(dao == null) {
               this._jokeDao = (JokeDao)(new JokeDaoImpl(this));
            }

            return this._jokeDao;
         }
      }
   }
}
