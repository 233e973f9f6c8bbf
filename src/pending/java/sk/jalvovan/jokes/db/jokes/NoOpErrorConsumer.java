package sk.jalvovan.jokes.db.jokes;

final class NoOpErrorConsumer<T> implements e.c.g0.f_2<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override // e.c.g0.f_2
    public final void accept(Throwable it) {
    }
}
