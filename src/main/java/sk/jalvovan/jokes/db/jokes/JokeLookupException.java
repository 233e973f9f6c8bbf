/*
 * Bare Throwable subclass rather than an Exception, so a catch (Exception) block does not
 * intercept it.
 */
package sk.jalvovan.jokes.db.jokes;

public final class JokeLookupException extends Throwable {
}
