/*
 * A single Robolectric test that changes each control on SettingsActivity and checks the value
 * UserSettingsHelper reads back, together with its effect elsewhere. The notification boxes are
 * checked by raising each kind of notification and counting what is posted. The time zone is
 * checked by the times the open matches list shows. The floating button is checked by how it
 * reacts to a tap compared with a drag. The qualifier fixes the screen at 400 by 500 dp, and the
 * touch coordinates depend on that.
 */
package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.Notification;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.settings.SettingsActivity;
import tv.mobi.mobikora.ui.fragment.leagues.MatchAlarmBroadCastReceiver;
import tv.mobi.mobikora.ui.fragment.leagues.MatchAlarmManager;

/**
 * J7: the settings screen's controls write the settings the rest of the app reads.
 */
@Config(qualifiers = "w400dp-h500dp")
public class SettingsTest extends AppTest {

    @Test
    public void settingsRuleNotificationsMatchTimesAndAlarmAndTheButtonFollowsScrolling() {
        // Tab 1 is the matches list. The test waits for its two match rows so that a later change
        // of time zone can be seen in them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView matches = tab(main, 1);
        waitFor(() -> matchTimes(matches).size() == 2);
        // Settings opens while the main screen is still alive, so the list can react to the
        // changes.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Parallel arrays: each check box is paired with the notification type it controls.
        int[] boxes = {R.id.match_starting_checkBox, R.id.match_events_checkBox, R.id.video_checkBox,
                R.id.news_checkBox, R.id.facebook_checkBox, R.id.alert_checkBox};
        String[] types = {"match", "goal", "video", "news", "social", "alert"};
        for (int i = 0; i < boxes.length; i++) {
            // Each box is clicked twice. It starts checked, so the first click turns it off and
            // the second turns it back on; the posted count must be 0 and then 1.
            for (boolean on : new boolean[]{false, true}) {
                settings.findViewById(boxes[i]).performClick();
                // Clears the notifications from the previous round, so the count reflects only
                // this round.
                notifications.cancelAll();
                if (types[i].equals("match")) {
                    // the match alarm's notification; the alarm's toggle is cleared either way
                    new UserSettingsHelper(app).setMatchAlarmEnable(101, true);
                    new MatchAlarmBroadCastReceiver().onReceive(app, new Intent().putExtra(MatchAlarmManager.KEY_MATCH_ID, 101));
                    assertFalse(new UserSettingsHelper(app).isMatchAlarmEnable(101));
                } else {
                    Map<String, String> message = new HashMap<>();
                    message.put("type", types[i]);
                    message.put("title", "t");
                    message.put("match_id", "101");
                    // Builds the notification from the same kind of type, title and match_id map
                    // that a push message carries.
                    Notification.fromMap(message).show(app);
                }
                // The message names the type and the expected state, for example "video false", so
                // a failure shows which round broke.
                assertEquals(types[i] + " " + on, on ? 1 : 0, shadowOf(notifications).size());
            }
        }
        CheckBox background = settings.findViewById(R.id.playBackground_checkBox);
        // One click turns the setting off, so it starts on.
        background.performClick();
        assertFalse(new UserSettingsHelper(app).isPlayInBackgroundEnable());

        Spinner zones = settings.findViewById(R.id.timeZone_spinner);
        zones.setSelection(((ArrayAdapter<String>) zones.getAdapter()).getPosition("GMT\u221205:00"));
        Spinner minutes = settings.findViewById(R.id.matchAlarm_spinner);
        // Position 10 of the alarm spinner reads back as 10 minutes.
        minutes.setSelection(10);
        // The visible match rows are redrawn in the new zone, which gives 13:00 and 15:30.
        waitFor(() -> matchTimes(matches).equals(List.of("13:00", "15:30")));
        assertEquals("GMT\u221205:00", new UserSettingsHelper(app).getTimeZone());
        assertEquals(10, new UserSettingsHelper(app).getMatchAlarmMinutes());

        // a tap on a check box leaves the button shown; a drag hides it until it ends
        View page = settings.findViewById(R.id.setting_scroll_view);
        View fab = settings.findViewById(R.id.fab);
        int[] pageAt = new int[2];
        int[] boxAt = new int[2];
        page.getLocationInWindow(pageAt);
        settings.findViewById(R.id.video_checkBox).getLocationInWindow(boxAt);
        // Converts the box's position in the window to the page's own coordinates, plus 5 px so
        // the touch lands inside the box.
        float x = boxAt[0] - pageAt[0] + 5;
        float y = boxAt[1] - pageAt[1] + 5;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart count as a tap. After the loop the video
        // box is checked, so this tap unchecks it.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The one-second idle lets queued work and delayed work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(new UserSettingsHelper(app).isNotificationVideoEnable());
        assertTrue(fab.isShown());
        t = SystemClock.uptimeMillis();
        // The two moves cover 200 px upward while the finger is still down; the button must be
        // hidden during the drag.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(fab.isShown());
        // Lifting the finger ends the drag, and the button shows again.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fab.isShown());
    }

    /**
     * Reads only the list's attached child views, not every adapter item. Children with no
     * matchTime view are skipped.
     */
    private static List<String> matchTimes(RecyclerView list) {
        List<String> times = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView time = list.getChildAt(i).findViewById(R.id.matchTime);
            if (time != null) {
                times.add(time.getText().toString());
            }
        }
        return times;
    }
}
