/*
 * Consumer that discards Unit values, for streams that run only for their side effects.
 */
package sk.jalvovan.jokes.db.jokes;

import io.reactivex.functions.Consumer;

final class NoOpUnitConsumer<T> implements Consumer<kotlin.Unit> {
    public static final NoOpUnitConsumer INSTANCE = new NoOpUnitConsumer();

    @Override // Consumer
    public final void accept(kotlin.Unit it) {
    }
}
