/*
 * Dagger factory that wraps BaseActivityModule.provideActivityHelper. get asks the module afresh
 * on each call and rejects a null result.
 */
package tv.mobi.mobikora.ui.activity.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.mobi.mobikora.ui.helper.ActivityHelper;

public final class BaseActivityModule_ProvideActivityHelperFactory implements Factory<ActivityHelper> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvideActivityHelperFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public ActivityHelper get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideActivityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityHelper> create(BaseActivityModule module) {
    return new BaseActivityModule_ProvideActivityHelperFactory(module);
  }

  /**
   * Calls the module directly, without the null check that get applies.
   */
  public static ActivityHelper proxyProvideActivityHelper(BaseActivityModule instance) {
    return instance.provideActivityHelper();
  }
}
