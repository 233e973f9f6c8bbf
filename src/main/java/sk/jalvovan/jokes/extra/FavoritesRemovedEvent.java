/*
 * Empty class whose instances carry no data, only their type.
 */
package sk.jalvovan.jokes.extra;

public class FavoritesRemovedEvent {
}
