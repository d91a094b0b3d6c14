// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Content type inference from the uri path, and the user agent string.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {
    private Util() {}

    /** By the path's extension, case-insensitive: .mpd DASH, .m3u8 HLS, .ism/.isml[/manifest] SS. */
    @C.ContentType
    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        if (path == null) return C.TYPE_OTHER;
        path = path.toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) return C.TYPE_DASH;
        if (path.endsWith(".m3u8")) return C.TYPE_HLS;
        if (path.matches(".*\\.isml?(/manifest)?")) return C.TYPE_SS;
        return C.TYPE_OTHER;
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib";
    }
}
