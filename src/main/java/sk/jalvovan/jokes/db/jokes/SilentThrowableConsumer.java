package sk.jalvovan.jokes.db.jokes;

import io.reactivex.functions.Consumer;

final class SilentThrowableConsumer<T> implements Consumer<Throwable> {
    public static final SilentThrowableConsumer INSTANCE = new SilentThrowableConsumer();

    @Override // Consumer
    public final void accept(Throwable it) {
    }
}
