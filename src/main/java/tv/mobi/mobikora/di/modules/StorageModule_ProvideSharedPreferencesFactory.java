/*
 * Hands out SharedPreferences from a StorageModule and an App provider. On each get() it first
 * asks appProvider for the App, then passes it to provideSharedPreferences and throws
 * NullPointerException if the result is null; the App is fetched on every call rather than stored.
 */
package tv.mobi.mobikora.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.mobi.mobikora.App;

public final class StorageModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<App> appProvider;

  public StorageModule_ProvideSharedPreferencesFactory(
      StorageModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      StorageModule module, Provider<App> appProvider) {
    return new StorageModule_ProvideSharedPreferencesFactory(module, appProvider);
  }

  /**
   * Takes the App itself instead of a provider, and returns the module's result without the null
   * check.
   */
  public static SharedPreferences proxyProvideSharedPreferences(
      StorageModule instance, App app) {
    return instance.provideSharedPreferences(app);
  }
}
