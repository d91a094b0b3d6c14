/*
 * Dagger members injector for BaseSupportFragment, which BaseSupportFragment.onCreate triggers
 * through the app component. It holds one provider for the navigator and one for the preferences
 * helper. injectMembers rejects a null fragment, then assigns both public fields with one get()
 * call on each provider.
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
public final class BaseSupportFragment_MembersInjector implements MembersInjector<BaseSupportFragment> {

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public BaseSupportFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<BaseSupportFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    return new BaseSupportFragment_MembersInjector(mNavigatorProvider, mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseSupportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The navigator must be set here before onCreate calls setContext on it.
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
