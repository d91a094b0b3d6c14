/*
 * Supplies activity-scoped bindings to BaseActivityComponent, holding the activity it was built
 * for.
 */
package tv.mobi.mobikora.ui.activity.base.module;

import dagger.Module;
import dagger.Provides;

import tv.mobi.mobikora.ui.activity.base.ActivityScope;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.helper.ActivityHelper;

@Module
public class BaseActivityModule {
    private final BaseActivity activity;

    public BaseActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    ActivityHelper provideActivityHelper() {
        return new ActivityHelper();
    }
}
