package sk.jalvovan.jokes.db.jokes;

final class SilentErrorConsumer<T> implements e.c.g0.f_2<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    @Override // e.c.g0.f_2
    public final void accept(Throwable it) {
    }
}
