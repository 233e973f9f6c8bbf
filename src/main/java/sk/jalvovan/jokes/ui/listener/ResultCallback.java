/*
 * Callback that receives either an id alone or an id with text.
 */
package sk.jalvovan.jokes.ui.listener;

public interface ResultCallback {

    void onValue(String id);

    void onValues(String id, String text);
}
