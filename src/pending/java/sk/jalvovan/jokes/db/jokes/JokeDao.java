package sk.jalvovan.jokes.db.jokes;

import e.c.y;

import java.util.List;

public interface JokeDao {
   /**
    * Shared constants holder reachable as JokeDao.defaults.
    */
   JokeDaoDefaults defaults = JokeDaoDefaults.INSTANCE;

   void deleteJokes(List<Integer> ids);

   y<List<Joke>> getJokes(int language, List<Integer> categories);

   y<Joke> getJokeById(int id);

   y<List<Joke>> loadJokes(int language, List<Integer> categories, int limit);

   /**
    * offset is counted in rows, so page n starts at n times size.
    */
   y<List<Joke>> loadJokesPaged(int language, List<Integer> categories, int size, int offset);

   y<Integer> insertJoke(Joke joke);

   y<Integer> getPosition();

   y<Integer> getJokeCount(int language);

   y<List<Joke>> getRandomJokes(List<Integer> categories, int language, int limit);

   y<List<Joke>> getJokesByIds(List<Integer> ids, int language);

   y<Joke> getJokeByOldId(String oldId);

   y<Integer> countLanguageJokes(int language, List<Integer> categories);

   y<Integer> countJokes(List<Integer> categories);

   /**
    * Singleton holding the page size, fixed at 12 rows per page.
    */
   public static final class JokeDaoDefaults {
      static final JokeDaoDefaults INSTANCE;
      private static final int pageSize;

      static {
         JokeDaoDefaults instance = new JokeDaoDefaults();
         INSTANCE = instance;
         pageSize = 12;
      }

      private JokeDaoDefaults() {
      }

      public final int getPageSize() {
         return pageSize;
      }
   }
}
