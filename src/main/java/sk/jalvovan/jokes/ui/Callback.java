/*
 * Single-method interface for passing an action that takes no arguments and returns nothing.
 */
package sk.jalvovan.jokes.ui;

public interface Callback {
    void call();
}
