package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;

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
import org.robolectric.shadows.ShadowToast;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.Text;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.ui.activity.channel.ChannelActivity;
import tv.mobi.mobikora.ui.activity.match.MatchActivity;
import tv.mobi.mobikora.ui.activity.match.RVAdapter;
import tv.mobi.mobikora.ui.activity.match.RvAdapterHelper;
import tv.mobi.mobikora.ui.fragment.leagues.MatchAlarmManager;

/**
 * J4: the match screen opened for match 101 (18:00 GMT, channels 1 and 2) against the API stub,
 * with GMT+03:00 chosen in settings.
 */
public class MatchScreenTest extends AppTest {

    @Test
    public void matchScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new UserSettingsHelper(app).setTimeZone("GMT+03:00");
        Intent intent = MatchActivity.buildIntent(app, 101);
        ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        MatchActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 4);
        // the alarm check box shows while the alarm time (5 minutes ahead by default) is to come
        String alarmBox = System.currentTimeMillis() < alarmAt(LocalTime.of(18, 0), 5) ? " | نبّهني" : "";
        assertEquals(Arrays.asList("النجوم | 21:00 | الصقور" + alarmBox, "الرياضية 1 | 3", "الرياضية 2 | 1",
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
        assertEquals(alarmAt(LocalTime.of(18, 0), 15), alarms.peekNextScheduledAlarm().triggerAtTime);
        alarm.performClick();
        assertNull(alarms.peekNextScheduledAlarm());

        // pull to refresh reloads
        RVAdapter adapter = (RVAdapter) list.getAdapter();
        List<RvRow> shown = adapter.getData();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> adapter.getData() != shown);

        // recreated from its saved state (through a Parcel), the rows come back without a load,
        // which would show no_connection here
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        PublicDataStore.allOfMatches.clear();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MatchActivity again = Robolectric.buildActivity(MatchActivity.class, intent).setup(restored).get();
        assertEquals(rows(list), rows(again.findViewById(R.id.recycler_view)));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void matchRows() {
        Gson gson = new Gson();
        PublicDataStore.allOfLiveChannels.put(3, gson.fromJson("{\"id\": 3, \"name\": \"الأخبار\"}", LiveChannel.class));
        // an unknown channel id gives no row; the footer asks to reload when some channel resolved
        List<RvRow> rows = new RvAdapterHelper().convertToRvRows(gson.fromJson("{\"id\": 102, \"channels_id\": [3, 99]}", Match.class));
        assertEquals(Arrays.asList(RvAdapterHelper.TYPE_HEADER, RvAdapterHelper.TYPE_CHANNEL, RvAdapterHelper.TYPE_FOOTER), types(rows));
        assertSame(PublicDataStore.allOfLiveChannels.get(3), rows.get(1).getData());
        assertEquals(R.string.reload_info, ((Text) rows.get(2).getData()).getStringResId());
        // and says there are no channels when none resolved, though the match lists some
        rows = new RvAdapterHelper().convertToRvRows(gson.fromJson("{\"id\": 104, \"channels_id\": [99]}", Match.class));
        assertEquals(Arrays.asList(RvAdapterHelper.TYPE_HEADER, RvAdapterHelper.TYPE_FOOTER), types(rows));
        assertEquals(R.string.no_channels_available_message, ((Text) rows.get(1).getData()).getStringResId());
    }

    @Test
    public void alarmTime() {
        Context app = RuntimeEnvironment.getApplication();
        UserSettingsHelper settings = new UserSettingsHelper(app);
        Gson gson = new Gson();
        // with no lead chosen, 5 minutes
        assertEquals(alarmAt(LocalTime.of(20, 30), 5), MatchAlarmManager.getMatchAlarmTime(gson.fromJson("{\"match_time\": \"20:30\"}", Match.class), settings));
        // a time that can't be read gives 0 and sets no alarm
        Match unreadable = gson.fromJson("{\"id\": 105, \"match_time\": \"soon\"}", Match.class);
        assertEquals(0, MatchAlarmManager.getMatchAlarmTime(unreadable, settings));
        assertFalse(MatchAlarmManager.set(app, unreadable, settings));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    private static List<Integer> types(List<RvRow> rows) {
        List<Integer> types = new ArrayList<>();
        for (RvRow row : rows) {
            types.add(row.getType());
        }
        return types;
    }

    /** Today (local date) at the local time of the GMT time, less the lead minutes. */
    private static long alarmAt(LocalTime gmt, int leadMinutes) {
        ZoneId zone = ZoneId.systemDefault();
        LocalTime time = gmt.atDate(LocalDate.of(1970, 1, 1)).atOffset(ZoneOffset.UTC)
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
