/*
 * Provides an RxJava error consumer that drops every throwable it receives without doing anything.
 */
package sk.jalvovan.jokes.activity

import io.reactivex.functions.Consumer

internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Ignore any error
    }
}
