/*
 * Static UI utilities covering toasts, coloured small-text HTML, screen metrics and dp conversion,
 * a one- or two-column span sized to the screen, and system notifications. showNotification always
 * prepares a big-text notification with a large icon. On API 26 and above it posts a simpler
 * notification on a fixed channel instead, creating that channel if it doesn't exist yet.
 */
package tv.mobi.mobikora.helper;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.model.Notification;
import tv.mobi.mobikora.model.Span;

public class UIHelper {

    /**
     * Shows a Toast with the given string resource id.
     *
     * @param context The context used.
     * @param message The string resource id containing the message.
     */
    public static void showToast(@NonNull final Context context, @StringRes final int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Drops the alpha byte from the formatted ARGB colour to get RRGGBB for the font tag. Any %
     * inside text or smallText is read as a format specifier.
     */
    public static void setSmallScript(TextView textView, String text, String smallText, int color) {
        String hex = String.format("%08X", ContextCompat.getColor(textView.getContext(), color)).substring(2);
        textView.setText(Html.fromHtml(String.format(text + " <small><font color=\"#%s\">" + smallText + "</font></small>", hex)), TextView.BufferType.SPANNABLE);
    }

    /**
     * Fills a new DisplayMetrics from the activity's default display, so the values reflect the
     * current window's display and orientation.
     */
    public static DisplayMetrics getScreenDimensions(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics;
    }

    /**
     * Multiplies by the display density. For example, 16 dp at density 2.0 gives 32.0 px.
     */
    public static float convertToPx(float value, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static Span getRecyclerViewSpan(Activity context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // A portrait screen (width less than height) gets one column, while a landscape or square
        // screen gets two. Each column width uses integer division, so 1921 px across two columns
        // gives 960.
        int span = displaymetrics.widthPixels < displaymetrics.heightPixels ? 1 : 2;
        int width = displaymetrics.widthPixels / span;
        return new Span(span, width);
    }

    public static void showNotification(Context context, Notification notification) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Casting currentTimeMillis to int keeps only its low 32 bits. Each call normally gets a
        // new id, so notifications stack instead of replacing each other. Two posted in the same
        // millisecond share an id.
        int notificationId = (int) System.currentTimeMillis();
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(notification.getTitle());
        bigStyle.bigText(notification.getContent());// Overrides ContentText
        // Summary text
        bigStyle.setSummaryText(context.getString(R.string.app_name));
        // A zero resource id means the notification has no icon of its own, so the app's
        // notification drawable is used.
        int iconRes = notification.getSmallIconRes();
        if (0 == iconRes) {
            iconRes = R.drawable.ic_notification;
        }

        // This builder is created on every API level but only posted below API 26.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(iconRes)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher))
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getContent())
                        .setTicker(context.getString(R.string.app_name))
                        .setSound(sound)
                        .setContentIntent(notification.getPendingIntent(context))
                        .setAutoCancel(true)
                        .setStyle(bigStyle);


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id of the channel.
            String id = "mobi-kora";
            // The channel id is fixed, so the channel is created only once. It takes its name and
            // description from whichever notification arrives first, and later calls reuse it
            // unchanged.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
            if (notificationChannel == null) {
                // IMPORTANCE_HIGH lets these notifications make sound and appear as heads-up on
                // API 26 and above.
                notificationChannel = new NotificationChannel(id, notification.getTitle(), NotificationManager.IMPORTANCE_HIGH);

                // Configure the notification channel.
                notificationChannel.setDescription(notification.getContent());

                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                notificationManager.createNotificationChannel(notificationChannel);
            }

            // On API 26+ no big-text style or large icon is set.
            NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, id);
            // On API 26 and above, the channel's settings govern sound and vibration, so
            // DEFAULT_ALL and the vibrate pattern here have effect only through the channel
            // configured above.
            notificationCompatBuilder.setContentTitle(notification.getTitle())
                    .setSmallIcon(iconRes)
                    .setContentText(notification.getContent())
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(notification.getPendingIntent(context))
                    .setTicker(notification.getTitle())
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.notify(notificationId, notificationCompatBuilder.build());

        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());

        }
    }
}
