/*
 * Drives the main screen's navigation drawer with real taps: item opens the drawer through the
 * toolbar's ImageButton when it is closed and finds the row whose name matches a string resource,
 * tap clicks it, runs frames and returns the next started activity, and frames draws sixty 16 ms
 * frames so the drawer's slide and delayed work run. install registers an activity that handles
 * VIEW for given schemes, which switches the social items from web addresses to app URIs. The last
 * two tests cover the update check when the served version equals the installed one, and after the
 * activity is recreated.
 */
package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.instabug.library.Instabug;
import com.instabug.library.invocation.InstabugInvocationMode;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.ui.activity.about.AboutActivity;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.settings.SettingsActivity;
import tv.mobi.mobikora.ui.fragment.leagues.MatchesTablePresenter;
import tv.mobi.mobikora.update.UpdateTest;

/**
 * J9: each item of the main screen's drawer, opened by the toolbar button and tapped.
 */
public class DrawerTest extends AppTest {

    @Test
    public void drawerItemsOpenTheirTargets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting until the static MatchesTablePresenter.apk is set means the served version info
        // is in place before the update item is tapped.
        waitFor(() -> MatchesTablePresenter.apk != null);
        // With checkActivities on, startActivity throws for an intent no activity resolves, so
        // each item's intent must have a handler; install adds one for http and https.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("com.browser", "http", "https");

        Intent tab = tap(main, R.string.drawer_item_full_matches);
        // With a browser present, full matches opens in a custom tab, marked by EXTRA_SESSION.
        assertEquals(main.getString(R.string.full_matches_url), tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals(AboutActivity.class.getName(), tap(main, R.string.drawer_item_about).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), tap(main, R.string.drawer_item_settings).getComponent().getClassName());
        assertEquals("https://www.youtube.com/channel/example-channel?", tap(main, R.string.drawer_item_youtube).getDataString());
        assertEquals("https://www.facebook.com/", tap(main, R.string.drawer_item_facebook).getDataString());
        // With no app for their schemes, the Facebook and Twitter items fall back to their web
        // addresses.
        assertEquals("https://twitter.com/#!/", tap(main, R.string.drawer_item_twitter).getDataString());
        install("com.facebook.katana", "fb");
        install("com.twitter.android", "twitter");
        // Once activities handle the fb and twitter schemes, the same items open app URIs; the
        // choice is made on each tap.
        assertEquals("fb://page/", tap(main, R.string.drawer_item_facebook).getDataString());
        assertEquals("twitter://user?screen_name=", tap(main, R.string.drawer_item_twitter).getDataString());

        // Follow starts no activity; afterwards the drawer is still open on the right.
        tap(main, R.string.drawer_item_follow);
        assertTrue(((DrawerLayout) main.findViewById(R.id.material_drawer_layout)).isDrawerOpen(Gravity.RIGHT));

        // item is used instead of tap so the Instabug check runs before the frames; the bug report
        // is invoked only once the frames have run.
        item(main, R.string.drawer_item_bug_report).performClick();
        assertNull(Instabug.getLastInvocationMode());
        frames(main);
        assertEquals(InstabugInvocationMode.NEW_BUG, Instabug.getLastInvocationMode());

        // No dialog may exist yet, so the one checked next can only come from the update tap.
        assertNull(ShadowDialog.getLatestDialog());
        tap(main, R.string.drawer_item_update);
        // The served version code 33 is above the installed 32, so the dialog with the new-version
        // title opens.
        assertEquals(main.getString(R.string.title_new_ver),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void checkForUpdateWithTheInstalledVersionSaysItIsTheLatest() throws Exception {
        // Serving version code 32, equal to the installed one, turns the update tap into a toast
        // with no dialog.
        serveEdited("leaguesnews.json", text -> text.replace("\"version_code\": 33", "\"version_code\": 32"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MatchesTablePresenter.apk != null);
        tap(main, R.string.drawer_item_update);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("لديك الآن أحدث إصدار من التطبيق", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkForUpdateAfterATurnDownloadsOnceStorageIsAllowed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MatchesTablePresenter.apk != null);
        // recreate builds a new activity instance while the static apk info stays loaded, and the
        // update item must work from it.
        MainActivity main = controller.recreate().get();
        tap(main, R.string.drawer_item_update);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button asks for storage; the download is enqueued once, after allowStorage
        // grants it.
        UpdateTest.allowStorage(main);
        assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /**
     * Registers an activity named packageName + ".Main", then gives it one VIEW filter covering
     * all the given schemes.
     */
    private static void install(String packageName, String... schemes) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName app = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // startActivity adds CATEGORY_DEFAULT to implicit intents, so a filter without it would
        // match none of them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(app, filter);
    }

    /** Opens the drawer with the toolbar button, taps the item and lets the drawer settle. */
    private static Intent tap(MainActivity main, int name) {
        item(main, name).performClick();
        frames(main);
        return shadowOf(main).getNextStartedActivity();
    }

    private static View item(MainActivity main, int name) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Skipped when the drawer is already open, as after the follow item, so the toolbar button
        // isn't clicked again.
        if (!((DrawerLayout) main.findViewById(R.id.material_drawer_layout)).isDrawerOpen(Gravity.RIGHT)) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // Every ImageButton in the toolbar is clicked, so no view id is relied on to find
                // the drawer button.
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            frames(main);
        }
        RecyclerView items = main.findViewById(R.id.material_drawer_recycler_view);
        // Only rows currently laid out are searched, so the item must be on screen once the drawer
        // is open.
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            TextView text = row.findViewById(R.id.material_drawer_name);
            // Rows with no name view are skipped by the null check.
            if (text != null && text.getText().toString().equals(main.getString(name))) {
                return row;
            }
        }
        // Throwing instead of returning null fails the test at once and names the missing item.
        throw new AssertionError("no drawer item " + main.getString(name));
    }

    /** Draws frames for a second, as the screen does, so the drawer's slide runs. */
    private static void frames(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size; Bitmap.createBitmap throws on a zero width or
        // height, so the window must be laid out first.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms advance the clock by 960 ms; drawing each frame lets the drawer
        // compute its slide, and idleFor runs the main looper's tasks that fall due in that time.
        for (int i = 0; i < 60; i++) {
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
