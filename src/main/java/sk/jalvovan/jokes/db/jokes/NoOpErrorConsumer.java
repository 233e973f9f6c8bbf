/*
 * Error consumer that ignores every error, so RxJava does not treat the failure as unhandled.
 */
package sk.jalvovan.jokes.db.jokes;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer<T> implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override // Consumer
    public final void accept(Throwable it) {
    }
}
