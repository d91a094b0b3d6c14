package tv.mobi.mobikora.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.download.ApkDownLoader;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.utility.NetworkUtils;

public class Utility {

    /**
     * Match times come from the server as a GMT time of day, e.g. "20:30".
     */
    private static final String MATCH_TIME_FORMAT = "HH:mm";

    public static boolean getNetworkState(Context context) {
        return NetworkUtils.isInternetConnection(context);
    }

    /**
     * Returns true when storage may be written. Otherwise asks for it with the APK download's
     * request code, through the fragment when one is given so that its onRequestPermissionsResult
     * gets the answer, and returns false.
     */
    public static boolean isStoragePermissionGranted(Activity activity, Fragment fragment) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (fragment != null) {
            fragment.requestPermissions(permissions, ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
        return false;
    }

    /**
     * Plays the chosen stream in the player screen; title names what is playing.
     */
    public static void onQualitySelected(String tempReturn, int encryptionMode, String url, String contentType,
                                         String title, String logo, Activity activity) {
        ((BaseActivity) activity).mNavigator.navigateToPlayerActivity(url, -1, title, null, contentType, encryptionMode);
    }

    /**
     * The server's type when it gives one, else the url's file extension (e.g. "m3u8").
     */
    public static String getContentType(String url, String type) {
        return TextUtils.isEmpty(type) ? MimeTypeMap.getFileExtensionFromUrl(url) : type;
    }

    public static void openMyAppOnPlayStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openGoogleChromeCustomTab(Activity activity, String url) {
        new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.primary))
                .build()
                .launchUrl(activity, Uri.parse(url));
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void uninstallPackageName(Activity activity, int requestCode, String packageName) {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads a GMT time of day on today's date, so that zones convert it with today's offset;
     * null when the text is missing or not of that form.
     */
    public static Date convertTextToDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd " + MATCH_TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(format.format(new Date()).substring(0, 11) + text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The same time of day in the given zone, e.g. "20:30" in GMT+03:00 gives "23:30". Text that
     * can't be read is returned as it is.
     */
    public static String convertGMTToLocaleTime(String text, TimeZone timeZone) {
        Date date = convertTextToDate(text);
        if (date == null) {
            return text;
        }
        SimpleDateFormat format = new SimpleDateFormat(MATCH_TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.format(date);
    }
}
