/*
 * Single-method callback that receives a submitted string value.
 */
package sk.jalvovan.jokes.ui.listener;

public interface StringConsumer {

    void onSubmitted(String name);
}
