/*
 * Empty common supertype shared by Joke and TextItem, carrying no state.
 */
package sk.jalvovan.jokes.data;

public class BaseModel {
}
