/*
 * Room database whose only declared member is the abstract JokeDao accessor.
 */
package sk.jalvovan.jokes.db.jokes;

public abstract class JokeDb extends androidx.room.RoomDatabase {
   public abstract JokeDao getJokeDao();
}
