package sk.jalvovan.jokes.db.jokes;

final class NoOpUnitConsumer<T> implements e.c.g0.f_2<g.i_2> {
    public static final NoOpUnitConsumer INSTANCE = new NoOpUnitConsumer();

    @Override // e.c.g0.f_2
    public final void accept(g.i_2 it) {
    }
}
