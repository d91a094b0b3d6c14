/*
 * Drives the live channels tab on data from the API server stub: tapping group cards opens and
 * closes groups, a channel row opens the channel screen, and pull to refresh replaces the
 * adapter's list. The tap helper clicks a view inside a laid-out row and lets the main looper run
 * for 100 ms before rows are read again.
 */
package tv.mobi.mobikora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tv.mobi.mobikora.MainScreenTest.startAndLoad;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tv.mobi.mobikora.ui.activity.channel.ChannelActivity;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.fragment.channels.RVAdapter;

/**
 * The live channels tab (J2).
 */
public class LiveChannelsTest extends AppTest {

    /**
     * The position is the index among laid-out children, so after a group opens the rows below it
     * move down.
     */
    private static void tap(RecyclerView list, int position, int viewId) {
        list.getChildAt(position).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void groupsOpenOneAtATimeAndChannelsOpenTheirScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = startAndLoad(controller);
        RecyclerView channels = tab(activity, 0);
        // The API lists groups 40, 15, 7 (and 25, which has no stream and is dropped).
        assertEquals(Arrays.asList("القنوات الرياضية", "قنوات الأفلام", "القنوات الإخبارية"), rows(channels));

        // Opening the first group adds its two channel rows right under its card.
        tap(channels, 0, R.id.cardView);
        assertEquals(Arrays.asList("القنوات الرياضية", "الرياضية 1 | 3", "الرياضية 2 | 1", "قنوات الأفلام", "القنوات الإخبارية"), rows(channels));
        // Row 2 is the first channel of the open group; its click starts ChannelActivity with that
        // channel's id, 2.
        tap(channels, 2, R.id.live_channel_item);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("channel_id", -1));

        // Opening a group closes the open one, above or below it.
        tap(channels, 4, R.id.cardView);
        assertEquals(Arrays.asList("القنوات الرياضية", "قنوات الأفلام", "القنوات الإخبارية", "الأخبار | 2"), rows(channels));
        tap(channels, 1, R.id.cardView);
        assertEquals(Arrays.asList("القنوات الرياضية", "قنوات الأفلام", "أفلام 1 | 1", "القنوات الإخبارية"), rows(channels));
        // Tapping the open group's card again closes it.
        tap(channels, 1, R.id.cardView);
        assertEquals(Arrays.asList("القنوات الرياضية", "قنوات الأفلام", "القنوات الإخبارية"), rows(channels));

        // Pull to refresh: the swipe gesture ends in the layout's refresh listener.
        SwipeRefreshLayout swipe = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0")
                .getView().findViewById(R.id.swipeRefreshLayout);
        // The listener is read from the layout's private field and called directly, as a finished
        // swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        List<?> before = ((RVAdapter) channels.getAdapter()).getData();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Done once the adapter holds a different list object and the spinner has stopped.
        waitFor(() -> ((RVAdapter) channels.getAdapter()).getData() != before && !swipe.isRefreshing());
        assertEquals(Arrays.asList("القنوات الرياضية", "قنوات الأفلام", "القنوات الإخبارية"), rows(channels));
        controller.destroy();
    }
}
