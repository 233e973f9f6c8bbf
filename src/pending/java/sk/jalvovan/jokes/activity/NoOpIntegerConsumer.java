package sk.jalvovan.jokes.activity;

import e.c.g0.f_2;

/**
 * Discards every Integer it receives, for callers that need a consumer but have nothing to do with
 * the value.
 */
final class NoOpIntegerConsumer<T> implements f_2<Integer> {
  public static final NoOpIntegerConsumer INSTANCE = new NoOpIntegerConsumer();

  @Override
  public final void accept(final Integer t) {

  }
}
