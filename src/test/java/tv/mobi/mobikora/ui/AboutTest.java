/*
 * Builds AboutActivity, reads its version name and code text views, taps the web link and checks
 * the started intent is a VIEW of the site that carries the custom tabs session extra.
 */
package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.customtabs.CustomTabsIntent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.ui.activity.about.AboutActivity;

/**
 * J8: the about screen shows the installed version and opens the web site in a custom tab.
 */
public class AboutTest extends AppTest {

    @Test
    public void aboutShowsTheInstalledVersionAndOpensTheSite() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // 1.9.7 and build 32 are the installed version; DrawerTest also relies on 32 when it
        // serves version_code 32 to mean no update.
        assertEquals("الإصدار: 1.9.7", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        assertEquals("رقم البناء: 32", ((TextView) about.findViewById(R.id.version_code)).getText().toString());

        about.findViewById(R.id.webLink).performClick();
        Intent tab = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://app.example/", tab.getDataString());
        // CustomTabsIntent always puts EXTRA_SESSION, even with no session bound, so its presence
        // marks a custom tab rather than a plain browser intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}
