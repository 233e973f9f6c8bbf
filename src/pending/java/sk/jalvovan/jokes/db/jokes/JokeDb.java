package sk.jalvovan.jokes.db.jokes;

/**
 * Room database exposing the single joke DAO.
 */
public abstract class JokeDb extends androidx.room.j_2 {
   public abstract JokeDao getJokeDao();
}
