/*
 * Base for the app's activities: onCreate injects the navigator, preferences helper and activity
 * helper through the app component extended with a module built on this activity, then gives the
 * navigator this activity as its context.
 */
package tv.mobi.mobikora.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.nav.Navigator;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.ui.activity.base.module.BaseActivityModule;
import tv.mobi.mobikora.ui.helper.ActivityHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {
    @Inject
    public Navigator mNavigator;
    @Inject
    public SharedPreferencesHelper mSharedPreferencesHelper;
    @Inject
    public ActivityHelper mActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three fields stay null until this call, so it must come before the next line;
        // subclasses can use them once super.onCreate returns.
        App.get(this).getAppComponent().plus(new BaseActivityModule(this)).inject(this);
        mNavigator.setContext(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy applies the default font that App set to every view this context inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
