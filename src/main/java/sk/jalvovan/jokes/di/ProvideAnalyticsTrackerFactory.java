/*
 * Supplies AnalyticsTracker objects. Each get() pulls a Context from contextProvider and hands it
 * to AppModule.provideAnalyticsTracker through the static proxy, which returns a new tracker per
 * call.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;

public final class ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideAnalyticsTrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // The Context is looked up per call and no tracker is kept, so two get() calls give two
    // trackers.
    return proxyProvideAnalyticsTracker(module, contextProvider.get());
  }

  public static ProvideAnalyticsTrackerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideAnalyticsTrackerFactory(module, contextProvider);
  }

  /**
   * Static path that callers may use directly. A null result is rejected by Preconditions.checkNotNull.
   */
  public static AnalyticsTracker proxyProvideAnalyticsTracker(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
