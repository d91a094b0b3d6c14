/*
 * Shows the app's About screen. onCreate passes the content layout to the base activity's
 * initActivity, and initDynamicViews wraps a layout in DynamicViews. DynamicViews binds its views,
 * writes the installed version name and code into them, and opens a fixed web page in a custom tab
 * when either link view is tapped.
 */
package tv.mobi.mobikora.ui.activity.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.helper.Utility;
import tv.mobi.mobikora.ui.activity.base.appBarActivity.AppBarActivity;

public class AboutActivity extends AppBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(R.layout.content_about, savedInstanceState);
    }

    @Override
    public void initDynamicViews(View layout) {
        // The instance is not stored; the click listeners that ButterKnife attaches keep it
        // reachable.
        new DynamicViews(layout);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    /**
     * An inner class rather than a static one, so it can call the activity's getPackageManager and
     * getString and pass AboutActivity.this.
     */
    public class DynamicViews {

        @BindView(R.id.version_name)
        TextView versionName;
        @BindView(R.id.version_code)
        TextView versionCode;

        public DynamicViews(View view) {
            ButterKnife.bind(this, view);
            //set the app version name & code
            PackageInfo pInfo;
            try {
                // Queries this app's own package with flags 0, which returns the basic info that
                // holds versionName and versionCode. If the lookup fails, the stack trace is
                // printed and both text views keep their layout text.
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // The string resource serves as a format pattern, with the version value as its
                // only argument.
                versionName.setText(String.format(getString(R.string.info_version_name), pInfo.versionName));
                versionCode.setText(String.format(getString(R.string.info_version_code), pInfo.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Both the link and its title route to the same handler.
         */
        @OnClick({R.id.webLink, R.id.webLinkTitle})
        public void onClickWebLink() {
            Utility.openGoogleChromeCustomTab(AboutActivity.this, "http://app.example/");
        }
    }
}
