/*
 * Dagger members injector for BaseFragment. It keeps a navigator provider and a preferences
 * provider. injectMembers rejects a null instance, then assigns mNavigator and
 * mSharedPreferencesHelper from one get() call on each provider per injection.
 */
package tv.mobi.mobikora.ui.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.mobi.mobikora.nav.Navigator;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public BaseFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    return new BaseFragment_MembersInjector(mNavigatorProvider, mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order, after the null check has passed.
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
