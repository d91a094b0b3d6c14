/*
 * Supplies the dependency graph with the App passed to its constructor and with a Navigator, which
 * providesNavigator creates anew on every call.
 */
package tv.mobi.mobikora.di.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.nav.Navigator;

@Module
public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    App providesApp() {
        return app;
    }

    @Provides
    @Singleton
    Navigator providesNavigator() {
        return new Navigator();
    }
}
