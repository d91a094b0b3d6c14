/*
 * Hands out Navigator objects from an AppModule: create() wraps the module, and get() calls
 * providesNavigator each time, so the factory keeps no instance and every call yields a new
 * Navigator.
 */
package tv.mobi.mobikora.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.mobi.mobikora.nav.Navigator;

public final class AppModule_ProvidesNavigatorFactory implements Factory<Navigator> {
  private final AppModule module;

  public AppModule_ProvidesNavigatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(
        module.providesNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(AppModule module) {
    return new AppModule_ProvidesNavigatorFactory(module);
  }

  /**
   * Skips the null check that get() makes.
   */
  public static Navigator proxyProvidesNavigator(AppModule instance) {
    return instance.providesNavigator();
  }
}
