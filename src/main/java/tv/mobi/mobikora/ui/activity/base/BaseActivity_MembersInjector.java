/*
 * Dagger members injector for BaseActivity. It holds one provider for each injected field, and
 * create builds an injector from them. injectMembers calls get on each provider and assigns the
 * result to mNavigator, mSharedPreferencesHelper and mActivityHelper, so the providers' scopes
 * decide whether instances are shared.
 */
package tv.mobi.mobikora.ui.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.mobi.mobikora.nav.Navigator;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.ui.helper.ActivityHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  private final Provider<ActivityHelper> mActivityHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<ActivityHelper> mActivityHelperProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
    this.mActivityHelperProvider = mActivityHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<ActivityHelper> mActivityHelperProvider) {
    return new BaseActivity_MembersInjector(mNavigatorProvider, mSharedPreferencesHelperProvider, mActivityHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get() call on every injection; there is no caching here.
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
    instance.mActivityHelper = mActivityHelperProvider.get();
  }
}
