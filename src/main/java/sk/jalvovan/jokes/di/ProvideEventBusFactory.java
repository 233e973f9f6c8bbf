/*
 * Supplies EventBus objects by calling AppModule.provideEventBus, which creates a new bus on each
 * call.
 */
package sk.jalvovan.jokes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ProvideEventBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return proxyProvideEventBus(module);
  }

  public static ProvideEventBusFactory create(AppModule module) {
    return new ProvideEventBusFactory(module);
  }

  /**
   * Subscribers registered on one bus never receive events posted to another, so the result must
   * be cached for the app to share a single bus.
   */
  public static EventBus proxyProvideEventBus(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
