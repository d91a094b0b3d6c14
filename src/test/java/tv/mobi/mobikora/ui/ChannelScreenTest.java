/*
 * Opens ChannelActivity for channel 3 and waits until its list holds a header and two stream rows,
 * then taps the second stream and checks the PlayerActivity intent. The second test saves instance
 * state, destroys the activity, empties PublicDataStore.allOfLiveChannels and rebuilds from the
 * bundle without waiting; the stream tap must still find its url, so the channel's streams have to
 * come back from the saved state.
 */
package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.ui.activity.channel.ChannelActivity;
import tv.mobi.mobikora.ui.activity.player.PlayerActivity;

/**
 * J5: the channel screen opened for channel 3 (two streams) against the API stub, also restored
 * in a new process.
 */
public class ChannelScreenTest extends AppTest {

    @Test
    public void channelScreen() {
        Intent intent = ChannelActivity.buildIntent(RuntimeEnvironment.getApplication(), 3);
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three children: the header row and the two stream rows, as the expected texts below
        // list.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("الأخبار | 2", "1. HD", "2. SD"), rows(list));
        ImageView logo = list.getChildAt(0).findViewById(R.id.channelLogo);
        // The logo is polled because it is set after the rows are shown, not with them.
        waitFor(() -> logo.getDrawable() != null);

        // a stream tap with no interstitial loaded goes on to the player for that stream's url
        list.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // Child 2 is the second stream row, labelled "2. SD", and its url is stream1.ts; match
        // carries the channel name from the header.
        assertEquals("http://app-host.example/files/stream1.ts", next.getStringExtra("url"));
        assertEquals("الأخبار", next.getStringExtra("match"));
    }

    @Test
    public void aStreamStillPlaysWhenTheScreenComesBackInANewProcess() {
        Intent intent = ChannelActivity.buildIntent(RuntimeEnvironment.getApplication(), 3);
        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        Bundle saved = new Bundle();
        // The bundle is filled between pause and stop, the order the framework saves state in.
        controller.pause().saveInstanceState(saved).stop().destroy();
        // Emptying the static store drops what the first activity loaded, as a new process would
        // start without it.
        PublicDataStore.allOfLiveChannels.clear();

        // setup(saved) hands the bundle to onCreate and onRestoreInstanceState; there is no wait,
        // so the rows must come from the bundle rather than a reload.
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, intent).setup(saved).get();
        RecyclerView shown = activity.findViewById(R.id.recycler_view);
        shown.getChildAt(2).performClick();
        assertEquals("http://app-host.example/files/stream1.ts", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
