package sk.jalvovan.jokes.db.jokes;

final class SilentAnyConsumer<T> implements e.c.g0.f_2<Object> {
    public static final SilentAnyConsumer INSTANCE = new SilentAnyConsumer();

    @Override // e.c.g0.f_2
    public final void accept(Object it) {
    }
}
