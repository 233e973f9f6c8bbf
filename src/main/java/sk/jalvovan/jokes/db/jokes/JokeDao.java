/*
 * Declares the data-access operations for stored jokes, each query or write returning an RxJava
 * Single: lookups by id or oldId, language- and category-filtered lists and counts, and position
 * queries. A nested holder supplies the shared page size.
 */
package sk.jalvovan.jokes.db.jokes;

import io.reactivex.Single;

import java.util.List;

public interface JokeDao {
   /**
    * Interface fields are implicitly public static final, so this one points at the single
    * JokeDaoDefaults object.
    */
   JokeDaoDefaults defaults = JokeDaoDefaults.INSTANCE;

   /**
    * Rows per page of local jokes.
    */
   static int pageSize() {
      // Always 12, the value set in JokeDaoDefaults' static initializer.
      return defaults.getPageSize();
   }

   /**
    * ids are language ids: every joke in those languages is deleted.
    */
   void deleteJokes(List<Integer> ids);

   Single<List<Joke>> getNextJokes(int category, List<Integer> languages);

   Single<Joke> findJoke(int id);

   Single<List<Joke>> getNewJokes(List<Integer> languages, int limit);

   /**
    * Jokes already read in random mode, with positions from to to.
    */
   Single<List<Joke>> getShownJokes(List<Integer> languages, int from, int to);

   Single<Integer> insertJoke(Joke joke);

   Single<Integer> updateJoke(Joke joke);

   Single<Integer> getPosition();

   Single<Integer> getPosition(int category);

   Single<List<Joke>> getNewJokes(int category, List<Integer> languages, int limit);

   Single<List<Joke>> getShownJokes(int category, List<Integer> languages, int from, int to);

   Single<Joke> findJoke(String oldId);

   Single<Integer> countLanguageJokes(int category, List<Integer> languages);

   Single<Integer> countJokes(List<Integer> languages);

   public static final class JokeDaoDefaults {
      static final JokeDaoDefaults INSTANCE;
      private static final int pageSize;

      static {
         INSTANCE = new JokeDaoDefaults();
         pageSize = 12;
      }

      /**
       * Private, so INSTANCE is the only object this code creates.
       */
      private JokeDaoDefaults() {
      }

      public final int getPageSize() {
         return pageSize;
      }
   }
}
