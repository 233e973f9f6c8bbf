package sk.jalvovan.jokes.activity;

import e.c.g0.f_2;

/**
 * Discards every Throwable it receives, so errors passed here are dropped silently.
 */
final class NoOpThrowableConsumer<T> implements f_2<Throwable> {
  public static final NoOpThrowableConsumer INSTANCE = new NoOpThrowableConsumer();

  @Override
  public final void accept(final Throwable t) {

  }
}
