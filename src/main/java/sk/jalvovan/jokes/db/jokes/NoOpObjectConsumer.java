/*
 * Consumer that discards any emitted value, for subscriptions kept only for their side effects.
 */
package sk.jalvovan.jokes.db.jokes;

import io.reactivex.functions.Consumer;

final class NoOpObjectConsumer<T> implements Consumer<Object> {
    public static final NoOpObjectConsumer INSTANCE = new NoOpObjectConsumer();

    @Override // Consumer
    public final void accept(Object it) {
    }
}
