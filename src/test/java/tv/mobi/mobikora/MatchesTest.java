/*
 * Checks that the matches tab shows times in the zone chosen in the user settings and that a match
 * row opens its match screen.
 */
package tv.mobi.mobikora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tv.mobi.mobikora.MainScreenTest.startAndLoad;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.match.MatchActivity;

/**
 * The matches tab's list (J3).
 */
public class MatchesTest extends AppTest {

    @Test
    public void matchesShowInTheChosenZoneAndOpenTheirScreen() {
        // Chosen before the activity starts, so the first load already uses it.
        new UserSettingsHelper(RuntimeEnvironment.getApplication()).setTimeZone("GMT+03:00");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = startAndLoad(controller);
        RecyclerView matches = tab(activity, 1);
        // Rows are the date header, the league, then one row per match with a team, the time and
        // the other team.
        assertEquals(Arrays.asList("الخميس 17 ديسمبر 2026", "الدوري الأول", "النجوم | 21:00 | الصقور", "الأسود | 23:30 | النسور"),
                rows(matches));

        // Child 3 is the second match row, whose click starts MatchActivity with id 102.
        matches.getChildAt(3).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102, opened.getIntExtra("match_id", -1));
        controller.destroy();
    }
}
