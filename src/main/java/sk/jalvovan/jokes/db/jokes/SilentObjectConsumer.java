package sk.jalvovan.jokes.db.jokes;

import io.reactivex.functions.Consumer;

final class SilentObjectConsumer<T> implements Consumer<Object> {
    public static final SilentObjectConsumer INSTANCE = new SilentObjectConsumer();

    @Override // Consumer
    public final void accept(Object it) {
    }
}
