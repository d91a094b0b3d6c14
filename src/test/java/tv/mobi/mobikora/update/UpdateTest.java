/*
 * Robolectric tests for the update dialog that the matches tab raises. Each call to reopen()
 * closes the previous main screen and opens a new one that loads the matches again. The first load
 * in a process offers no update, and the second one does. The "open" field carries the controller
 * from one reopen to the next. One test follows "update now" through the storage permission to the
 * DownloadManager request; the other follows the store link, then "later".
 */
package tv.mobi.mobikora.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.download.ApkDownLoader;
import tv.mobi.mobikora.ui.activity.main.MainActivity;

/**
 * J3's update path: the matches tab's second load in a process names APK version 33 (installed:
 * 32), so the update dialog offers it.
 */
public class UpdateTest extends AppTest {

    /**
     * The main screen opened last, kept so that reopen can close it.
     */
    private ActivityController<MainActivity> open;

    @Test
    public void updateNowAsksForStorageThenDownloadsTheApk() {
        MainActivity main = reopen();
        // The first load in the process offers no update, so no dialog has appeared yet.
        assertNull(ShadowDialog.getLatestDialog());
        main = reopen();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog text is compared literally against the app's message.
        assertEquals("يتوفر إصدار جديد من التطبيق", dialog.getContentView().getText().toString());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // "Update now" first asks for storage permission; allowStorage answers the request so that
        // the download can be enqueued.
        allowStorage(main);

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request is looked up by the enqueue id that the downloader stored.
        DownloadManager.Request request = shadowOf(downloads).getRequest(ApkDownLoader.getDownloadedApkEnqueueId(main));
        assertEquals("http://app-host.example/files/update.apk", shadowOf(request).getUri().toString());
        assertEquals(ApkDownLoader.getDownloadedApkUri(main), shadowOf(request).getDestination());
        // The destination file name must contain no colon.
        assertFalse(ApkDownLoader.getDownloadedApkUri(main).getLastPathSegment().contains(":"));
    }

    /** Answers the storage permission request that the screen made, allowing it. */
    public static void allowStorage(Activity screen) {
        // The shadow records the permission request as an activity started for a result, and its
        // request code must be the downloader's.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE, ask.requestCode);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission is granted before the result arrives, so any check the callback makes
        // sees it granted.
        shadowOf(screen.getApplication()).grantPermissions(permissions);
        // The result carries the names and grant codes under the same extras the system's
        // permission screen uses.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
    }

    @Test
    public void playstoreOpensTheStoreAndLaterPostpones() throws Exception {
        // The leagues data is served with the APK URL replaced by "playstore", which sends the
        // button to the store instead of a download.
        serveEdited("leaguesnews.json", text -> text.replace("http://app-host.example/files/update.apk", "playstore"));
        // The first reopen is the load with no update; the second one shows the dialog.
        reopen();
        MainActivity main = reopen();
        Dialog update = ShadowDialog.getLatestDialog();
        ((MaterialDialog) update).getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=tv.mobi.mobikora", store.getDataString());
        // Going to the store enqueues no download.
        assertEquals(0, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        // Straight after the store button, the next open prompts again with a new dialog, so the
        // store path does not postpone the prompt.
        reopen();
        Dialog later = ShadowDialog.getLatestDialog();
        assertNotSame(update, later);
        ((MaterialDialog) later).getActionButton(DialogAction.NEGATIVE).performClick();
        // After "later", opening again shows no new dialog, so the latest dialog is still the one
        // that was dismissed.
        reopen();
        assertSame(later, ShadowDialog.getLatestDialog());
    }

    /** Closes the open main screen, if any, and opens it again, which loads the matches tab. */
    private MainActivity reopen() {
        // The earlier screen is paused, stopped and destroyed before a new one is built, so only
        // one main screen is live at a time.
        if (open != null) {
            open.pause().stop().destroy();
        }
        open = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = open.get();
        // The matches list having rows is taken to mean that its load, and any update check, has
        // run.
        waitFor(() -> tab(main, 1).getAdapter().getItemCount() > 0);
        return main;
    }
}
