package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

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
 * J4: the match screen opened for match 101 (channels 1 and 2) against the API stub, with
 * GMT+03:00 chosen in settings.
 */
public class MatchScreenTest extends AppTest {

    @Test
    public void matchScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserSettingsHelper settings = new UserSettingsHelper(app);
        settings.setTimeZone("GMT+03:00");
        // The device's clock reads about noon; the served match 101 starts in two hours and 102
        // started two hours ago, so the alarm box shows the same on every run.
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((720 - now.getHour() * 60 - now.getMinute()) * 60)));
        LocalTime soon = now.toLocalTime().plusHours(2).truncatedTo(ChronoUnit.MINUTES);
        serveEdited("leaguesnews.json", text -> text.replace("18:00", soon.toString()).replace("20:30", soon.minusHours(4).toString()));
        Intent intent = MatchActivity.buildIntent(app, 101);
        ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        MatchActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 4);
        // the alarm check box shows while the alarm time (5 minutes ahead by default) is to come
        assertEquals(Arrays.asList("النجوم | " + soon.plusHours(3) + " | الصقور | نبّهني", "الرياضية 1 | 3", "الرياضية 2 | 1",
                app.getString(R.string.reload_info)), rows(list));
        // and not once the alarm time has gone by
        RecyclerView past = Robolectric.buildActivity(MatchActivity.class, MatchActivity.buildIntent(app, 102)).setup().get()
                .findViewById(R.id.recycler_view);
        assertEquals("الأسود | " + soon.minusHours(1) + " | النسور", rows(past).get(0));

        // a channel tap with no interstitial loaded opens that channel's screen
        list.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("channel_id", -1));

        // the alarm at today's match time less the lead minutes; unchecking cancels it
        settings.setMatchAlarmMinutes(15);
        checkAndUncheckTheAlarm(list, settings, alarmAt(soon, 15));

        // pull to refresh reloads
        RVAdapter adapter = (RVAdapter) list.getAdapter();
        List<RvRow> shown = adapter.getData();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> adapter.getData() != shown);

        // recreated from its saved state (through a Parcel), the rows come back without a
        // load, which would show no_connection here, and the alarm box still works
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        PublicDataStore.allOfMatches.clear();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView again = Robolectric.buildActivity(MatchActivity.class, intent).setup(restored).get().findViewById(R.id.recycler_view);
        assertEquals(rows(list), rows(again));
        assertEquals(0, ShadowToast.shownToastCount());
        checkAndUncheckTheAlarm(again, settings, alarmAt(soon, 15));
    }

    private static void checkAndUncheckTheAlarm(RecyclerView list, UserSettingsHelper settings, long at) {
        CheckBox alarm = list.getChildAt(0).findViewById(R.id.alarm_checkBox);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        alarm.performClick();
        assertEquals(at, alarms.peekNextScheduledAlarm().triggerAtTime);
        assertTrue(settings.isMatchAlarmEnable(101));
        alarm.performClick();
        assertNull(alarms.peekNextScheduledAlarm());
        assertFalse(settings.isMatchAlarmEnable(101));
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
        // with no lead chosen, 5 minutes; Asia/Kathmandu's offset is +05:45 today, +05:30 in 1970
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"));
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

    /** Today (local date) at today's local time of the GMT time, less the lead minutes. */
    private static long alarmAt(LocalTime gmt, int leadMinutes) {
        ZoneId zone = ZoneId.systemDefault();
        LocalTime time = gmt.atDate(LocalDate.now(ZoneOffset.UTC)).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(zone).toLocalTime();
        return LocalDate.now(zone).atTime(time).atZone(zone).toInstant().toEpochMilli() - leadMinutes * 60_000L;
    }
}
