/*
 * RxJava Consumer that ignores every Integer it receives; the stateless INSTANCE can be shared by
 * all callers.
 */
package sk.jalvovan.jokes.activity;

import io.reactivex.functions.Consumer;

final class NoOpIntegerConsumer implements Consumer<Integer> {
  public static final NoOpIntegerConsumer INSTANCE = new NoOpIntegerConsumer();

  @Override
  public final void accept(final Integer t) {

  }
}
