/*
 * Lists what the app-level Dagger component can inject: fragments, support fragments and the
 * messaging service. It also creates activity subcomponents, and the modules supply the shared
 * navigator and storage helper.
 */
package tv.mobi.mobikora.di.component;

import dagger.Component;

import javax.inject.Singleton;

import tv.mobi.mobikora.di.modules.AppModule;
import tv.mobi.mobikora.di.modules.StorageModule;
import tv.mobi.mobikora.fcm.MyFirebaseMessagingService;
import tv.mobi.mobikora.ui.activity.base.BaseFragment;
import tv.mobi.mobikora.ui.activity.base.BaseSupportFragment;
import tv.mobi.mobikora.ui.activity.base.component.BaseActivityComponent;
import tv.mobi.mobikora.ui.activity.base.module.BaseActivityModule;

@Singleton
@Component(
        modules = {AppModule.class,
                StorageModule.class})
public interface AppComponent {
    void inject(BaseFragment fragment);

    void inject(MyFirebaseMessagingService service);

    void inject(BaseSupportFragment baseSupportFragment);

    // Each activity subcomponent built from this component shares its singletons and adds
    // activity-level bindings from the given module.
    BaseActivityComponent plus(BaseActivityModule module);
}
