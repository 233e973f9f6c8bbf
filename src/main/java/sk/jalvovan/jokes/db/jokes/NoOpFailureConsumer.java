package sk.jalvovan.jokes.db.jokes;

import io.reactivex.functions.Consumer;

final class NoOpFailureConsumer<T> implements Consumer<Throwable> {
    public static final NoOpFailureConsumer INSTANCE = new NoOpFailureConsumer();

    @Override // Consumer
    public final void accept(Throwable it) {
    }
}
