package tv.mobi.mobikora.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.model.APK;

/**
 * J16: DOWNLOAD_COMPLETE, delivered to the manifest's receiver, opens the APK that ApkDownLoader
 * saved through the file provider, and only for the saved download whose file is there.
 */
public class DownloadTest extends AppTest {

    @Test
    public void completedApkDownloadOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, the public Download folder lies in external storage, the provider's root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        APK apk = new Gson().fromJson("{\"url\":\"http://app-host.example/files/update.apk\",\"version_name\":\"1.9.8\",\"version_code\":33}", APK.class);
        ApkDownLoader.download(activity, null, apk);
        long id = ApkDownLoader.getDownloadedApkEnqueueId(app);
        File file = new File(ApkDownLoader.getDownloadedApkUri(app).getPath());
        // Robolectric's download records have no media type column, which the receiver reads
        // (getMimeTypeForDownloadedFile); without the record the type is null, as for an unknown id.
        ShadowDownloadManager.reset();

        complete(app, id + 1);
        complete(app, id);
        assertNull(shadowOf(app).getNextStartedActivity());

        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        complete(app, id);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("tv.mobi.mobikora.provider", install.getData().getAuthority());
        assertEquals("/download/" + file.getName(), install.getData().getPath());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNotNull(app.getContentResolver().openFileDescriptor(install.getData(), "r"));
    }

    private static void complete(Application app, long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
