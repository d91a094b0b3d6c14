/*
 * Handles download-complete broadcasts. When the finished id equals the one ApkDownLoader stored,
 * it turns the stored file path into a content URI. It then starts an ACTION_VIEW intent with the
 * downloaded file's MIME type so another app can open the APK.
 */
package tv.mobi.mobikora.download;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public DownloadCompleteReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A broadcast lacking the extra yields 0 here.
            long downloadCompleteId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            long downloadedApkEnqueueId = ApkDownLoader.getDownloadedApkEnqueueId(context);
            if (downloadCompleteId == downloadedApkEnqueueId) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = ApkDownLoader.getDownloadedApkUri(context);
                File file = new File(downloadUri.getPath());
                // getUriForFile resolves the file against the paths configured for this authority
                // and throws IllegalArgumentException for files outside them.
                Uri contentUri = FileProvider.getUriForFile(context, "tv.mobi.mobikora.provider", file);
                if (file.exists()) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed to start an activity from a receiver context; the read
                    // grant lets the opening app read the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(contentUri, downloadManager.getMimeTypeForDownloadedFile(downloadCompleteId));
                    try {
                        context.startActivity(install);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
