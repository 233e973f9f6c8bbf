/*
 * Supplies JokeSettings objects. get() resolves a Context and a UserProfileChecker and passes them
 * through the static proxy to AppModule.provideJokeSettings, which returns a new
 * SharedJokeSettings each time. DatabaseModule's repository and updater builders both take
 * JokeSettings, so they see one settings object only if this factory's result is cached.
 */
package sk.jalvovan.jokes.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.settings.JokeSettings;

public final class ProvideJokeSettingsFactory implements Factory<JokeSettings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get(). AppModule builds each checker from a new FirebaseAuthHolder's auth
   * object, so uncached checkers are distinct objects for each settings instance.
   */
  private final Provider<UserProfileChecker> userProfileCheckerProvider;

  public ProvideJokeSettingsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UserProfileChecker> userProfileCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userProfileCheckerProvider = userProfileCheckerProvider;
  }

  @Override
  public JokeSettings get() {
    return proxyProvideJokeSettings(module, contextProvider.get(), userProfileCheckerProvider.get());
  }

  public static ProvideJokeSettingsFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<UserProfileChecker> userProfileCheckerProvider) {
    return new ProvideJokeSettingsFactory(module, contextProvider, userProfileCheckerProvider);
  }

  /**
   * Passes the arguments straight to the module. A null result is rejected by Preconditions.checkNotNull instead of
   * being returned.
   */
  public static JokeSettings proxyProvideJokeSettings(AppModule instance, Context context,
      UserProfileChecker userProfileChecker) {
    return Preconditions.checkNotNull(instance.provideJokeSettings(context, userProfileChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
