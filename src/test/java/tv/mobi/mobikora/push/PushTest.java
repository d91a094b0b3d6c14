/*
 * Feeds MyFirebaseMessagingService.onMessageReceived RemoteMessages built from a Bundle with the
 * keys FCM sets, then reads the posted notification from the shadow NotificationManager and
 * follows its content PendingIntent to the intent a tap starts. receive clears earlier
 * notifications, sends one message, checks title, text and small icon, and returns the top of the
 * saved intent stack. goal opens MatchActivity with the match id as an int; alert, news, video and
 * social open MainActivity, the last three with the url and KEY_OPEN_BY_CHROME, which is true
 * except for social. match, an unknown type and a missing type post nothing.
 */
package tv.mobi.mobikora.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.fcm.MyFirebaseMessagingService;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.match.MatchActivity;

/**
 * J12: a data message reaches the messaging service as FCM hands it over; each type shows its
 * notification (SettingsTest switches them off), and the tap opens that type's screen.
 */
public class PushTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Built through Robolectric so the service's onCreate has run before onMessageReceived is
     * called.
     */
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    @Test
    public void dataMessagesPostNotificationsThatOpenTheirScreen() {
        String url = "http://news.example/item";
        Intent goal = receive("goal", "7", null, R.drawable.ic_football);
        assertEquals(MatchActivity.class.getName(), goal.getComponent().getClassName());
        // The string "7" from the data must arrive as int 7; getIntExtra returns the -1 default if
        // the extra is missing or not an int.
        assertEquals(7, goal.getIntExtra("match_id", -1));
        Intent alert = receive("alert", null, null, R.drawable.ic_alert);
        assertEquals(MainActivity.class.getName(), alert.getComponent().getClassName());
        assertFalse(alert.hasExtra(MainActivity.KEY_NOTIFICATION_URL));
        for (String type : new String[]{"news", "video", "social"}) {
            Intent tap = receive(type, null, url, type.equals("news") ? R.drawable.ic_news
                    : type.equals("video") ? R.drawable.ic_video : R.drawable.ic_fb);
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(url, tap.getStringExtra(MainActivity.KEY_NOTIFICATION_URL));
            // The default passed is the opposite of the expected value, so an absent extra fails
            // the check instead of passing on the default.
            assertEquals(!type.equals("social"), tap.getBooleanExtra(MainActivity.KEY_OPEN_BY_CHROME, type.equals("social")));
        }

        // never for match (the match alarm shows those), an unknown or a missing type
        nm.cancelAll();
        // nm was cleared just above and none of these sends may post, so the count stays 0 after
        // each; String.valueOf names the failing type, printing "null" for the missing one.
        for (String type : new String[]{"match", "transfer", null}) {
            send(type, "7", url);
            assertEquals(String.valueOf(type), 0, shadowOf(nm).size());
        }
    }

    private void send(String type, String matchId, String url) {
        Bundle data = new Bundle();
        // google.message_id and from are the keys RemoteMessage reads its id and sender from, so
        // the message looks as FCM hands it over.
        data.putString("google.message_id", "m1");
        data.putString("from", "sender");
        // A null argument leaves its key out instead of storing null, which is how an absent field
        // arrives.
        if (type != null) data.putString("type", type);
        // Title and content carry the type so receive can tell which message a notification came
        // from; with a null type they read "Title null".
        data.putString("title", "Title " + type);
        data.putString("content", "Content " + type);
        if (matchId != null) data.putString("match_id", matchId);
        if (url != null) data.putString("url", url);
        service.onMessageReceived(new RemoteMessage(data));
    }

    /** Sends one message and returns the intent its notification's tap opens. */
    private Intent receive(String type, String matchId, String url, int icon) {
        nm.cancelAll();
        send(type, matchId, url);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // The type is the assertion message, naming the type whose notification count was wrong.
        assertEquals(type, 1, all.size());
        Notification n = all.get(0);
        assertEquals("Title " + type, shadowOf(n).getContentTitle());
        assertEquals("Content " + type, shadowOf(n).getContentText());
        assertEquals(icon, n.getSmallIcon().getResId());
        // The last saved intent is the activity the tap lands on; any earlier ones sit beneath it.
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }
}
