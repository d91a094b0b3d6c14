/*
 * Builds the app-wide Dagger object graph. A Builder collects the two modules, and the constructor
 * wires singleton providers for the navigator, the app, shared preferences and the storage helper.
 * The inject methods then push those values into fragments and the messaging service. Providers
 * are wired once in initialize and shared by every later injection. Each activity subcomponent
 * made through plus reads the same outer providers and adds only its own activity helper.
 */
package tv.mobi.mobikora.di.component;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.di.modules.AppModule;
import tv.mobi.mobikora.di.modules.AppModule_ProvidesAppFactory;
import tv.mobi.mobikora.di.modules.AppModule_ProvidesNavigatorFactory;
import tv.mobi.mobikora.di.modules.StorageModule;
import tv.mobi.mobikora.di.modules.StorageModule_ProvideSharedPreferencesFactory;
import tv.mobi.mobikora.di.modules.StorageModule_ProvideStorageHelperFactory;
import tv.mobi.mobikora.fcm.MyFirebaseMessagingService;
import tv.mobi.mobikora.fcm.MyFirebaseMessagingService_MembersInjector;
import tv.mobi.mobikora.nav.Navigator;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.base.BaseActivity_MembersInjector;
import tv.mobi.mobikora.ui.activity.base.BaseFragment;
import tv.mobi.mobikora.ui.activity.base.BaseFragment_MembersInjector;
import tv.mobi.mobikora.ui.activity.base.BaseSupportFragment;
import tv.mobi.mobikora.ui.activity.base.BaseSupportFragment_MembersInjector;
import tv.mobi.mobikora.ui.activity.base.component.BaseActivityComponent;
import tv.mobi.mobikora.ui.activity.base.module.BaseActivityModule;
import tv.mobi.mobikora.ui.activity.base.module.BaseActivityModule_ProvideActivityHelperFactory;
import tv.mobi.mobikora.ui.helper.ActivityHelper;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider is wrapped in DoubleCheck, so it creates its value on the first get and returns
   * that same instance on every later call, giving one per component.
   */
  private Provider<Navigator> providesNavigatorProvider;

  private Provider<App> providesAppProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<SharedPreferencesHelper> provideStorageHelperProvider;

  /**
   * Injectors hold the providers rather than values, so a target receives the shared singletons
   * only when it is injected.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<MyFirebaseMessagingService> myFirebaseMessagingServiceMembersInjector;

  private MembersInjector<BaseSupportFragment> baseSupportFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which guarantees appModule is set and storageModule has
   * a value.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is passed to later factories as a reference. The app
   * provider must exist before shared preferences, and that before the storage helper; moving a
   * line up would hand a factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.providesNavigatorProvider =
        DoubleCheck.provider(AppModule_ProvidesNavigatorFactory.create(builder.appModule));

    this.providesAppProvider =
        DoubleCheck.provider(AppModule_ProvidesAppFactory.create(builder.appModule));

    // Preferences depend on the App instance; through DoubleCheck the app is fetched only when the
    // preferences are first needed.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            StorageModule_ProvideSharedPreferencesFactory.create(
                builder.storageModule, providesAppProvider));

    this.provideStorageHelperProvider =
        DoubleCheck.provider(
            StorageModule_ProvideStorageHelperFactory.create(
                builder.storageModule, provideSharedPreferencesProvider));

    // The fragment, support fragment and service injectors all receive the same storage helper
    // provider, so they see one SharedPreferencesHelper instance.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            providesNavigatorProvider, provideStorageHelperProvider);

    this.myFirebaseMessagingServiceMembersInjector =
        MyFirebaseMessagingService_MembersInjector.create(provideStorageHelperProvider);

    this.baseSupportFragmentMembersInjector =
        BaseSupportFragment_MembersInjector.create(
            providesNavigatorProvider, provideStorageHelperProvider);
  }

  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyFirebaseMessagingService service) {
    myFirebaseMessagingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(BaseSupportFragment baseSupportFragment) {
    baseSupportFragmentMembersInjector.injectMembers(baseSupportFragment);
  }

  /**
   * Each call builds a fresh subcomponent, so every activity gets its own activity helper while
   * sharing the app-level providers.
   */
  @Override
  public BaseActivityComponent plus(BaseActivityModule module) {
    return new BaseActivityComponentImpl(module);
  }

  public static final class Builder {
    private AppModule appModule;

    private StorageModule storageModule;

    private Builder() {}

    /**
     * appModule has no default, so build throws IllegalStateException if it is unset;
     * storageModule falls back to a no-argument instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so build never sees a null module that was passed
     * explicitly.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }
  }

  /**
   * Non-static inner class, so it reads the enclosing component's providers directly; its own
   * scope covers only the ActivityHelper.
   */
  private final class BaseActivityComponentImpl implements BaseActivityComponent {
    private final BaseActivityModule baseActivityModule;

    private Provider<ActivityHelper> provideActivityHelperProvider;

    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private BaseActivityComponentImpl(BaseActivityModule baseActivityModule) {
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The helper is memoized per subcomponent instance, so two activities get two helpers.
      this.provideActivityHelperProvider =
          DoubleCheck.provider(
              BaseActivityModule_ProvideActivityHelperFactory.create(baseActivityModule));

      this.baseActivityMembersInjector =
          BaseActivity_MembersInjector.create(
              providesNavigatorProvider, provideStorageHelperProvider, provideActivityHelperProvider);
    }

    /**
     * Returns the same activity it was given after filling its fields, so the call can be chained.
     */
    @Override
    public BaseActivity inject(BaseActivity baseActivity) {
      baseActivityMembersInjector.injectMembers(baseActivity);
      return baseActivity;
    }
  }
}
