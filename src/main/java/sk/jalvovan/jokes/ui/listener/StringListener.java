/*
 * Single-method callback that receives a selected string value.
 */
package sk.jalvovan.jokes.ui.listener;

public interface StringListener {

    void onSelected(String name);
}
