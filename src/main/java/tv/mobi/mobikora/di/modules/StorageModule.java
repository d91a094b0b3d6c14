/*
 * Supplies the app's default SharedPreferences, built from the injected App, and a
 * SharedPreferencesHelper wrapping that same preferences object, so the helper works on the same
 * file that other code reads directly.
 */
package tv.mobi.mobikora.di.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.pref.SharedPreferencesHelperImpl;

@Module
public class StorageModule {

    /**
     * The app's default preferences file, the same one UserSettingsHelper, Notification and
     * ApkDownLoader read directly.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(App app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    @Singleton
    SharedPreferencesHelper provideStorageHelper(SharedPreferences sharedPreferences) {
        return new SharedPreferencesHelperImpl(sharedPreferences);
    }
}
