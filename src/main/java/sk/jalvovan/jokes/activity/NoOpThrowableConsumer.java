/*
 * RxJava Consumer that discards every Throwable passed to it; one shared stateless INSTANCE serves
 * all callers.
 */
package sk.jalvovan.jokes.activity;

import io.reactivex.functions.Consumer;

final class NoOpThrowableConsumer implements Consumer<Throwable> {
  public static final NoOpThrowableConsumer INSTANCE = new NoOpThrowableConsumer();

  @Override
  public final void accept(final Throwable t) {

  }
}
