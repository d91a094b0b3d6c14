/*
 * A single test of the throttle on the update prompt: remember_time is moved back to just under
 * and then just over 30 minutes, and the prompt is called directly each time. After "update now",
 * remember_time is read back in minutes to check the new delay.
 */
package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.helper.DialogsHelper;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.fragment.leagues.MatchesTablePresenter;

/**
 * The update prompt's rules: at most every 30 minutes after remember_time; "update now" puts it
 * off by 10 minutes ("later" is in UpdateTest).
 */
public class UpdateRulesTest extends AppTest {

    /**
     * One minute in milliseconds; remember_time is stored in milliseconds.
     */
    private static final long MINUTE = 60 * 1000;

    @Test
    public void promptWaitsThirtyMinutesAndTenAfterUpdateNow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the matches presenter has stored the APK details the dialog needs.
        waitFor(() -> MatchesTablePresenter.apk != null);
        // The matches page is found by the tag the pager gives its fragment at position 1.
        Fragment matches = main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");

        // 29 minutes is under the 30-minute gap, so no dialog is shown.
        main.mSharedPreferencesHelper.setLong("remember_time", System.currentTimeMillis() - 29 * MINUTE);
        DialogsHelper.checkThenShowVersionDialog(main, matches, MatchesTablePresenter.apk);
        assertNull(ShadowDialog.getLatestDialog());

        // 31 minutes is past the gap, so the dialog shows.
        main.mSharedPreferencesHelper.setLong("remember_time", System.currentTimeMillis() - 31 * MINUTE);
        DialogsHelper.checkThenShowVersionDialog(main, matches, MatchesTablePresenter.apk);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // "Update now" sets remember_time to 20 minutes ago. With the 30-minute gap, that means
        // the next prompt comes 10 minutes from now.
        assertEquals(20, minutesAgo(main));
    }

    private static long minutesAgo(MainActivity main) {
        // Rounding to the nearest minute ignores the milliseconds that pass while the test runs.
        return Math.round((System.currentTimeMillis() - main.mSharedPreferencesHelper.getLong("remember_time")) / (double) MINUTE);
    }
}
