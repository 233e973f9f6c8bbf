package sk.jalvovan.jokes.db.jokes;

final class NoOpObjectConsumer<T> implements e.c.g0.f_2<Object> {
    public static final NoOpObjectConsumer INSTANCE = new NoOpObjectConsumer();

    @Override // e.c.g0.f_2
    public final void accept(Object it) {
    }
}
