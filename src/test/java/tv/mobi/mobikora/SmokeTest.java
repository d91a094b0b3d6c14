package tv.mobi.mobikora;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.ui.activity.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        TestHelper.startApiServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.waitFor(() -> PublicDataStore.allOfMatches.size() > 0);
        assertNotNull(activity);
    }
}
