package sk.jalvovan.jokes.db.jokes;

import io.reactivex.functions.Consumer;

final class SilentAnyConsumer<T> implements Consumer<Object> {
    public static final SilentAnyConsumer INSTANCE = new SilentAnyConsumer();

    @Override // Consumer
    public final void accept(Object it) {
    }
}
