/*
 * Single-method callback that receives one text value.
 */
package sk.jalvovan.jokes.ui.listener;

public interface TextCallback {

    void onText(String text);
}
