/*
 * Models a push notification parsed from a string map and supplies what is needed to post it: a
 * small icon, a tap target and a check against the user's per-type setting. fromMap builds the
 * object, show checks the setting for its type and hands it to UIHelper.showNotification, and
 * getPendingIntent picks the screen to open from the type, url and match id. The type string
 * drives all three switches. A null or unknown type gets icon 0, opens the main screen, and is
 * never shown by show().
 */
package tv.mobi.mobikora.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;
import android.webkit.URLUtil;

import java.util.Map;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.helper.UIHelper;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.match.MatchActivity;

public class Notification {

    /**
     * Notification type if match then the notification content is
     * match started if goal then the notification is the last updates
     * for that match
     */
    // Define the types of notifications
    public static final String KEY_TYPE_VIDEO  = "video" ;
    /**
     * Type values are matched case-sensitively against the map's "type" entry, since string
     * switches compare exactly.
     */
    public static final String KEY_TYPE_NEWS   = "news"  ;
    public static final String KEY_TYPE_MATCH  = "match" ;
    public static final String KEY_TYPE_GOAL   = "goal"  ;
    public static final String KEY_TYPE_ALERT  = "alert" ;
    public static final String KEY_TYPE_SOCIAL = "social";

    // Keys for parse notification data
    private static final String KEY_TYPE     = "type"    ;
    /**
     * These are the map keys read by fromMap; a key absent from the map leaves its field null.
     */
    private static final String KEY_TITLE    = "title"   ;
    private static final String KEY_CONTENT  = "content" ;
    private static final String KEY_URL      = "url"     ;
    private static final String KEY_MATCH_ID = "match_id";

    private String type;
    private String title;
    private String content;
    private String url;
    private String matchId;

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Maps the type to a drawable, or to 0 (no resource) when the type is null or not one of the
     * six known values.
     */
    public int getSmallIconRes() {
        int smallIconRes = 0;
        if (type != null) {
            switch (type) {
                case KEY_TYPE_VIDEO:
                    smallIconRes = R.drawable.ic_video;
                    break;
                case KEY_TYPE_NEWS:
                    smallIconRes = R.drawable.ic_news;
                    break;
                case KEY_TYPE_MATCH:
                    smallIconRes = R.drawable.ic_whistle;
                    break;
                case KEY_TYPE_GOAL:
                    smallIconRes = R.drawable.ic_football;
                    break;
                case KEY_TYPE_ALERT:
                    smallIconRes = R.drawable.ic_alert;
                    break;
                case KEY_TYPE_SOCIAL:
                    smallIconRes = R.drawable.ic_fb;
                    break;
            }
        }
        return smallIconRes;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Copies the five known keys from the map, ignores extra keys and leaves missing ones null. A
     * null map throws on the first get; that exception is caught and the method returns null, so
     * callers must check the result.
     */
    public static Notification fromMap(Map<String, String> dataMap) {
        Notification notification = null;
        try {

            notification = new Notification();
            notification.type       = dataMap.get(KEY_TYPE);
            notification.title      = dataMap.get(KEY_TITLE);
            notification.content    = dataMap.get(KEY_CONTENT);
            notification.url        = dataMap.get(KEY_URL);
            notification.matchId    = dataMap.get(KEY_MATCH_ID);

        } catch (NullPointerException e) {
            e.printStackTrace();
            notification = null;
        }
        return notification;
    }

    /**
     * Returns true only for a string that URLUtil accepts as a URL; a null or empty url gives
     * false.
     */
    public boolean hasUrl() {
        return URLUtil.isValidUrl(url);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public PendingIntent getPendingIntent(Context context) {

        // The request code comes from the current time, keeping its low 32 bits, so notifications
        // posted at different moments get distinct PendingIntents instead of replacing one another
        // under FLAG_UPDATE_CURRENT.
        final int nid = (int) System.currentTimeMillis();

        // The default target is the main screen with no parent stack. It is used for unknown types
        // and whenever a branch below cannot build its own intent.
        Intent targetIntent = MainActivity.buildIntent(context);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        if (type != null) {
            switch (type) {
                case KEY_TYPE_GOAL:
                case KEY_TYPE_MATCH:
                    try {
                        // A null or non-numeric match id throws NumberFormatException, which is
                        // caught below and keeps the main-screen default. For example, "42" opens
                        // match 42, while "abc" opens the main screen.
                        final int matchId = Integer.parseInt(this.matchId);
                        targetIntent = MatchActivity.buildIntent(context, matchId);

                        stackBuilder.addParentStack(MatchActivity.class);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case KEY_TYPE_ALERT:
                    targetIntent = MainActivity.buildIntent(context);

                    stackBuilder.addParentStack(MainActivity.class);
                    break;
                case KEY_TYPE_NEWS:
                case KEY_TYPE_VIDEO:
                    // News and video open the url in MainActivity with true, and social opens it
                    // with false. Without a valid url, all three keep the default target.
                    if (hasUrl()) {
                        targetIntent = MainActivity.buildIntent(context, url, true);

                        stackBuilder.addParentStack(MainActivity.class);
                    }
                    break;
                case KEY_TYPE_SOCIAL:
                    if (hasUrl()) {
                        targetIntent = MainActivity.buildIntent(context, url, false);

                        stackBuilder.addParentStack(MainActivity.class);
                    }
                    break;
            }
        }

        // setFlags replaces any flags already on the intent; SINGLE_TOP reuses the target activity
        // if it is already on top instead of stacking a copy.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The target is added last, above any parent activities added by the switch, so back
        // navigation walks up that parent chain.
        stackBuilder.addNextIntent(targetIntent);

        return stackBuilder.getPendingIntent(nid, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Posts the notification only when the user setting for its type is on; a null or unknown type
     * leaves the flag false and nothing is posted.
     */
    public void show(Context context) {

        UserSettingsHelper settingsHelper = new UserSettingsHelper(context);
        boolean showNotification = false;

        if (type != null) {
            switch (type) {
                case KEY_TYPE_VIDEO:
                    showNotification = settingsHelper.isNotificationVideoEnable();
                    break;
                case KEY_TYPE_NEWS:
                    showNotification = settingsHelper.isNotificationNewsEnable();
                    break;
                case KEY_TYPE_MATCH:
                    showNotification = settingsHelper.isNotificationMatchStartingEnable();
                    break;
                case KEY_TYPE_GOAL:
                    showNotification = settingsHelper.isNotificationMatchEventsEnable();
                    break;
                case KEY_TYPE_ALERT:
                    showNotification = settingsHelper.isNotificationAlertEnable();
                    break;
                case KEY_TYPE_SOCIAL:
                    showNotification = settingsHelper.isNotificationSocialEnable();
                    break;
            }
        }

        if (showNotification) {
            UIHelper.showNotification(context, this);
        }
    }
}
