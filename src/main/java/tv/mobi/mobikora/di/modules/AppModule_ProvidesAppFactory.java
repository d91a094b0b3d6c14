/*
 * Hands out the App held by an AppModule: get() asks the module on each call, while
 * proxyProvidesApp calls it directly.
 */
package tv.mobi.mobikora.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.mobi.mobikora.App;

public final class AppModule_ProvidesAppFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvidesAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    // Throws NullPointerException with this message when the module was built with a null App.
    return Preconditions.checkNotNull(
        module.providesApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(AppModule module) {
    return new AppModule_ProvidesAppFactory(module);
  }

  public static App proxyProvidesApp(AppModule instance) {
    return instance.providesApp();
  }
}
