package sk.jalvovan.jokes.db.jokes;

final class NoOpFailureConsumer<T> implements e.c.g0.f_2<Throwable> {
    public static final NoOpFailureConsumer INSTANCE = new NoOpFailureConsumer();

    @Override // e.c.g0.f_2
    public final void accept(Throwable it) {
    }
}
