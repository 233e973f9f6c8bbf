package sk.jalvovan.jokes.db.jokes;

final class SilentObjectConsumer<T> implements e.c.g0.f_2<Object> {
    public static final SilentObjectConsumer INSTANCE = new SilentObjectConsumer();

    @Override // e.c.g0.f_2
    public final void accept(Object it) {
    }
}
