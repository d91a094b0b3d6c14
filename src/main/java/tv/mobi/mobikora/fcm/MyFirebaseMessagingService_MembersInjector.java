/*
 * Sets the service's @Inject SharedPreferencesHelper field from a Provider. The provider is asked
 * for a value on each injectMembers call, and create is the factory entry point for building the
 * injector.
 */
package tv.mobi.mobikora.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.mobi.mobikora.pref.SharedPreferencesHelper;

public final class MyFirebaseMessagingService_MembersInjector
    implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    return new MyFirebaseMessagingService_MembersInjector(mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // A null instance fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether instances are shared depends on the provider's
    // scoping.
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
