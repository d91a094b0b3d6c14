/*
 * Schedules a match alarm through MatchAlarmManager, fires the scheduled PendingIntent directly
 * instead of moving the clock, and checks the notification the receiver shows and the match's
 * alarm setting it clears.
 */
package tv.mobi.mobikora.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.ui.activity.match.MatchActivity;
import tv.mobi.mobikora.ui.fragment.leagues.MatchAlarmManager;

/**
 * J13: the alarm MatchAlarmManager schedules, when it fires, reaches the manifest's receiver,
 * which shows the "before the match" notification and clears the match's alarm setting.
 */
public class MatchAlarmTest extends AppTest {

    @Test
    public void firedAlarmNotifiesAndClearsTheMatchAlarm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Match match = new Gson().fromJson("{\"id\":42,\"team1\":\"Ahly\",\"team2\":\"Zamalek\",\"match_time\":\"20:30\"}", Match.class);
        UserSettingsHelper settings = new UserSettingsHelper(app);
        // The alarm setting is turned on first so the test can see the receiver turn it off.
        settings.setMatchAlarmEnable(42, true);
        // set reports success, and the shadow AlarmManager then holds the scheduled alarm.
        assertTrue(MatchAlarmManager.set(app, match, settings));

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's PendingIntent delivers its broadcast as a fired alarm would.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        // Runs the main looper so the receiver handles the broadcast.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("تنبيه قبل المباراة", shadowOf(all.get(0)).getContentTitle());
        assertEquals("Ahly vs Zamalek", shadowOf(all.get(0)).getContentText());
        // The notification's tap intent may hold a stack of intents; the last one opens the match
        // screen with the match's id.
        Intent[] tap = shadowOf(all.get(0).contentIntent).getSavedIntents();
        assertEquals(MatchActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());
        assertEquals(42, tap[tap.length - 1].getIntExtra("match_id", -1));
        assertFalse(settings.isMatchAlarmEnable(42));
    }
}
