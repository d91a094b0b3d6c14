/*
 * Dagger subcomponent with one activity scope that fills a BaseActivity's injectable fields from
 * BaseActivityModule's bindings.
 */
package tv.mobi.mobikora.ui.activity.base.component;

import dagger.Subcomponent;

import tv.mobi.mobikora.ui.activity.base.ActivityScope;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.base.module.BaseActivityModule;

@ActivityScope
@Subcomponent(modules = BaseActivityModule.class)
public interface BaseActivityComponent {
    /**
     * Returns the same instance it was given, after its fields are injected.
     */
    BaseActivity inject(BaseActivity baseActivity);
}
