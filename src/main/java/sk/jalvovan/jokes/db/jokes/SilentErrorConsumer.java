package sk.jalvovan.jokes.db.jokes;

import io.reactivex.functions.Consumer;

final class SilentErrorConsumer<T> implements Consumer<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    @Override // Consumer
    public final void accept(Throwable it) {
    }
}
