/*
 * Enqueues an APK download with the system DownloadManager into the public Downloads folder. It
 * records the enqueue id and file path in default shared preferences. DownloadCompleteReceiver
 * later reads both back through the two getters to match the finished download and locate the
 * file.
 */
package tv.mobi.mobikora.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.helper.Utility;
import tv.mobi.mobikora.model.APK;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.pref.SharedPreferencesHelperImpl;

public class ApkDownLoader {

    public static final int DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1234;
    private static final String KEY_ENQUEUE_ID = "enqueue_id";
    private static final String KEY_DOWNLOADED_FILE_PATH = "downloaded_file_path";
    /**
     * Created lazily by the getters from whichever context first calls them, then reused for all
     * later calls.
     */
    private static SharedPreferencesHelper sharedPreferencesHelper;

    public static void download(Activity activity, Fragment fragment, APK apk) {
        // Nothing is enqueued or stored when the permission check returns false.
        if (!Utility.isStoragePermissionGranted(activity, fragment)) {
            return;
        }

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apk.getUrl()));
        request.setTitle(activity.getString(R.string.update_mobikora));
        request.setDescription(activity.getString(R.string.app_description));
        // Computed once and used for both the request target and the stored path, so the two
        // always match.
        String destination = getDownloadedApkFileDestination(apk.getVersionName());
        request.setDestinationUri(pathToUri(destination));
        request.setMimeType("application/vnd.android.package-archive");
        // Storing the id lets the completion receiver ignore broadcasts for other downloads.
        long enqueueId = downloadManager.enqueue(request);
        SharedPreferencesHelper sp = new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences(activity));
        sp.setLong(KEY_ENQUEUE_ID, enqueueId);
        sp.setString(KEY_DOWNLOADED_FILE_PATH, destination);
    }

    public static  String getDownloadedApkFileDestination(String versionName) {
        // Locale.ENGLISH keeps the month abbreviation and AM/PM marker in English on any device.
        // With hh the hour runs 01 to 12, and the time to the second gives downloads of one
        // version at different seconds different names.
        String format = new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ssa", Locale.ENGLISH).format(new Date());
        return  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/mobikora-v" + versionName + "-" + format + ".apk";
    }

    private static Uri pathToUri(String destination) {
        return Uri.parse("file://" + destination);
    }

    public static long getDownloadedApkEnqueueId(Context context) {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences(context));

        }
        return sharedPreferencesHelper.getLong(KEY_ENQUEUE_ID);
    }
    
    public static Uri getDownloadedApkUri(Context context) {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return pathToUri(sharedPreferencesHelper.getString(KEY_DOWNLOADED_FILE_PATH));
    }
}
