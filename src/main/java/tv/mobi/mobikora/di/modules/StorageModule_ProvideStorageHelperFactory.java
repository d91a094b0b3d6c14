/*
 * Supplies SharedPreferencesHelper by passing the current SharedPreferences from its provider to
 * StorageModule.provideStorageHelper. The factory caches nothing itself: each get asks the
 * provider again and calls the module again. DaggerAppComponent wraps it in DoubleCheck to hold a
 * single instance.
 */
package tv.mobi.mobikora.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.mobi.mobikora.pref.SharedPreferencesHelper;

public final class StorageModule_ProvideStorageHelperFactory implements Factory<SharedPreferencesHelper> {
  private final StorageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StorageModule_ProvideStorageHelperFactory(
      StorageModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideStorageHelper(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesHelper> create(
      StorageModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StorageModule_ProvideStorageHelperFactory(module, sharedPreferencesProvider);
  }

  /**
   * Calls the module directly with a ready value, with no provider and no null check.
   */
  public static SharedPreferencesHelper proxyProvideStorageHelper(
      StorageModule instance, SharedPreferences sharedPreferences) {
    return instance.provideStorageHelper(sharedPreferences);
  }
}
