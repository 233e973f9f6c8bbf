package sk.jalvovan.jokes.activity

import e.c.g0.f_2

/**
 * A consumer that drops every error. Streams that use it end quietly, with no message.
 */
internal object ErrorIgnorer : f_2<Throwable> {
    override fun accept(t: Throwable?) {
        // Ignore any error
    }
}
