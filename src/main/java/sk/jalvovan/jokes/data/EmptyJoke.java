/*
 * Joke whose id, language and text are all empty strings.
 */
package sk.jalvovan.jokes.data;

public final class EmptyJoke extends Joke {

    public EmptyJoke() {
        super("", "", "");
    }
}
