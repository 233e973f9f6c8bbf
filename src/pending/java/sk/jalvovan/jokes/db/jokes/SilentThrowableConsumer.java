package sk.jalvovan.jokes.db.jokes;

final class SilentThrowableConsumer<T> implements e.c.g0.f_2<Throwable> {
    public static final SilentThrowableConsumer INSTANCE = new SilentThrowableConsumer();

    @Override // e.c.g0.f_2
    public final void accept(Throwable it) {
    }
}
