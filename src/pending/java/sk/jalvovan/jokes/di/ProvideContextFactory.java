package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;

/**
 * Factory for the Context. It returns the application context captured when the module was built.
 */
public final class ProvideContextFactory implements b_2<Context> {
  private final AppModule module;

  public ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ProvideContextFactory create(AppModule module) {
    return new ProvideContextFactory(module);
  }

  /**
   * A null result is rejected by d_2.c with the message shown.
   */
  public static Context proxyProvideContext(AppModule instance) {
    return d_2.c(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
