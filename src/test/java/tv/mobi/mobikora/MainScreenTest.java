/*
 * Checks the main screen against the API server stub: what the first start sets up and shows, a
 * recreate while the first load's requests are held, the back button's order of effects, uninstall
 * offers for other installed launchers' packages, and opening a notification's URL. startAndLoad,
 * shared with the other test classes, sets an activity up and runs the main looper until both tabs
 * show at least one row. Tests that swap RxJava's schedulers reset the hooks before going on.
 */
package tv.mobi.mobikora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.instabug.library.Instabug;

import io.fabric.sdk.android.Fabric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.ui.activity.main.MainActivity;

/**
 * The main screen: start (J1), also turned during the first load, back (J10), other installed
 * versions (J14), notification URL (J15).
 */
public class MainScreenTest extends AppTest {

    /**
     * Fails through waitFor if either tab stays empty for 15 seconds.
     */
    static MainActivity startAndLoad(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        waitFor(() -> tab(activity, 0).getChildCount() > 0 && tab(activity, 1).getChildCount() > 0);
        return activity;
    }

    @Test
    public void startShowsBothTabsFilledFromTheApi() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = startAndLoad(controller);

        // The Fabric kits include Crashlytics, and Instabug is built once the screen has started.
        assertTrue(Fabric.isInitialized() && Fabric.getKits().stream().anyMatch(k -> k instanceof Crashlytics));
        assertTrue(Instabug.isBuilt());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.tabs)),
                Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()));
        // The pager opens on item 1, the matches tab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof DrawerLayout);
        assertEquals(Arrays.asList("القنوات الرياضية", "قنوات الأفلام", "القنوات الإخبارية"), rows(tab(activity, 0)));
        // The matches list begins with a date header row.
        assertEquals("الخميس 17 ديسمبر 2026", rows(tab(activity, 1)).get(0));
        // The device IP comes from the stub, which answers 127.0.0.1.
        assertEquals("127.0.0.1", PublicDataStore.deviceIP.getDeviceIP());
        controller.destroy();
    }

    @Test
    public void turnedBeforeTheFirstLoadEndsStillLoads() {
        TestScheduler network = new TestScheduler(); // holds the first load's requests
        // Every request scheduled on the IO scheduler while the hook is set waits in the
        // TestScheduler.
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            controller.recreate();
        } finally {
            // The hook is reset before the held actions run, so later work uses the real IO
            // scheduler.
            RxJavaHooks.reset();
        }
        // Releases the first load's requests only after the recreate, so their results arrive once
        // the activity has been turned.
        network.triggerActions();
        MainActivity activity = controller.get();
        // Passes only if the recreated activity's tabs still fill.
        waitFor(() -> tab(activity, 0).getChildCount() > 0 && tab(activity, 1).getChildCount() > 0);
        controller.destroy();
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void backClosesTheDrawerThenScrollsUpThenFinishes() {
        // The 300dp-high screen keeps the matches list taller than the window, so it can be
        // scrolled off its top.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = startAndLoad(controller);
        DrawerLayout drawerLayout = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView matches = tab(activity, 1);
        LinearLayoutManager layout = (LinearLayoutManager) matches.getLayoutManager();
        matches.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 was brought into view, so the list no longer shows its first row fully.
        assertTrue(layout.findFirstCompletelyVisibleItemPosition() > 0);

        // Opens the right-hand drawer without animation.
        drawerLayout.openDrawer(Gravity.RIGHT, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll(); // what a drawn frame runs; Robolectric draws none
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawerLayout.isDrawerOpen(Gravity.RIGHT));
        // No toast: this first back only closed the drawer.
        assertEquals(0, ShadowToast.shownToastCount());

        // With the drawer closed, back scrolls the list to its top and shows the exit message.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        assertEquals(activity.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        // After waiting 2.1 s the next back counts as a first press again and the screen stays; a
        // second press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void installedOtherVersionsOfferTheirUninstall() {
        // Registers a launcher activity for each of two other packages so the start finds them
        // installed.
        for (String name : new String[]{"com.sampledev.mobikora", "sport.sampledev.mobikora"}) {
            ComponentName launcher = new ComponentName(name, name + ".Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity activity = shadowOf(controller.get());

        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // One dialog per found package.
        assertEquals(2, dialogs.size());
        for (int i = 0; i < 2; i++) {
            ((MaterialDialog) dialogs.get(i)).getActionButton(DialogAction.POSITIVE).performClick();
            ShadowActivity.IntentForResult uninstall = activity.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
            assertEquals(i == 0 ? "package:com.sampledev.mobikora" : "package:sport.sampledev.mobikora",
                    uninstall.intent.getDataString());
            // Cancelled: still installed, so the check on return asks again.
            activity.receiveResult(uninstall.intent, android.app.Activity.RESULT_CANCELED, null);
            // Shown dialogs accumulate: each cancel adds one more, giving 3 and then 4.
            assertEquals(3 + i, ShadowDialog.getShownDialogs().size());
        }
        controller.destroy();
    }

    @Test
    public void notificationUrlOpensInCustomTabOrBrowser() {
        for (boolean byChrome : new boolean[]{true, false}) {
            // The same URL is sent once with the custom tab flag and once without.
            Intent start = MainActivity.buildIntent(RuntimeEnvironment.getApplication(), "https://news.example/item", byChrome);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse("https://news.example/item"), opened.getData());
            // Only the custom tab intent carries the session extra.
            assertEquals(byChrome, opened.hasExtra("android.support.customtabs.extra.SESSION"));
            controller.destroy();
        }
    }
}
