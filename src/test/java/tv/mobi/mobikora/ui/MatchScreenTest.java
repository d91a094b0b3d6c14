package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.ui.activity.channel.ChannelActivity;
import tv.mobi.mobikora.ui.activity.match.MatchActivity;
import tv.mobi.mobikora.ui.activity.match.RVAdapter;

/**
 * J4: the match screen opened for match 101 (18:00 GMT, channels 1 and 2) against the API stub.
 */
public class MatchScreenTest extends AppTest {

    @Test
    public void matchScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = MatchActivity.buildIntent(app, 101);
        ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        MatchActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 4);
        // the alarm check box shows while the alarm time (5 minutes ahead by default) is to come
        String alarmBox = System.currentTimeMillis() < alarmAt(5) ? " | نبّهني" : "";
        assertEquals(Arrays.asList("النجوم | 18:00 | الصقور" + alarmBox, "الرياضية 1 | 3", "الرياضية 2 | 1",
                app.getString(R.string.reload_info)), rows(list));

        // a channel tap with no interstitial loaded opens that channel's screen
        list.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("channel_id", -1));

        // the alarm at today's 18:00 GMT less the lead minutes; unchecking cancels it
        new UserSettingsHelper(activity.mSharedPreferencesHelper).setMatchAlarmMinutes(15);
        CheckBox alarm = list.getChildAt(0).findViewById(R.id.alarm_checkBox);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarm.performClick();
        assertEquals(alarmAt(15), alarms.getNextScheduledAlarm().triggerAtTime);
        alarm.performClick();
        assertNull(alarms.getNextScheduledAlarm());

        // pull to refresh reloads
        RVAdapter adapter = (RVAdapter) list.getAdapter();
        List<RvRow> shown = adapter.getData();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> adapter.getData() != shown);

        // recreated from its saved state (through a Parcel), the rows come back without a load
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        PublicDataStore.allOfMatches.clear();
        MatchActivity again = Robolectric.buildActivity(MatchActivity.class, intent).setup(restored).get();
        RecyclerView list2 = again.findViewById(R.id.recycler_view);
        assertEquals(rows(list), rows(list2));
    }

    /** Today (local date) at the local time of 18:00 GMT, less the lead minutes. */
    private static long alarmAt(int leadMinutes) {
        ZoneId zone = ZoneId.systemDefault();
        LocalTime time = LocalTime.of(18, 0).atDate(LocalDate.of(1970, 1, 1)).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(zone).toLocalTime();
        return LocalDate.now(zone).atTime(time).atZone(zone).toInstant().toEpochMilli() - leadMinutes * 60_000L;
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i), new StringBuilder()).toString());
        }
        return rows;
    }

    private static StringBuilder texts(View view, StringBuilder line) {
        if (view.getVisibility() != View.VISIBLE) {
            return line;
        }
        if (view instanceof TextView) {
            line.append(line.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
        return line;
    }
}
