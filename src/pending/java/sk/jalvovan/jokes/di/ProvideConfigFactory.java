package sk.jalvovan.jokes.di;

import android.content.Context;

import c.a.b_2;
import c.a.d_2;
import f.a.a_2;

import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

/**
 * Factory for FirebaseAuthHolder. The context is resolved on each get(), though provideConfig
 * ignores it.
 */
public final class ProvideConfigFactory implements b_2<FirebaseAuthHolder> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ProvideConfigFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAuthHolder get() {
    return proxyProvideConfig(module, contextProvider.get());
  }

  public static ProvideConfigFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new ProvideConfigFactory(module, contextProvider);
  }

  /**
   * A null from the module is rejected by d_2.c.
   */
  public static FirebaseAuthHolder proxyProvideConfig(AppModule instance, Context context) {
    return d_2.c(instance.provideConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
