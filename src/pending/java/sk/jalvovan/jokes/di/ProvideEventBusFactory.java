package sk.jalvovan.jokes.di;

import c.a.b_2;
import c.a.d_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Factory for EventBus. Each get() returns a new bus from the module.
 */
public final class ProvideEventBusFactory implements b_2<EventBus> {
  private final AppModule module;

  public ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Events posted on one bus reach only subscribers registered on that same instance, so
    // unscoped use splits the bus.
    return proxyProvideEventBus(module);
  }

  public static ProvideEventBusFactory create(AppModule module) {
    return new ProvideEventBusFactory(module);
  }

  public static EventBus proxyProvideEventBus(AppModule instance) {
    return d_2.c(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
