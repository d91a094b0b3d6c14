/*
 * Runs MainActivity against the served ad config and waits until the unit ids are in default
 * SharedPreferences, then checks the AdView added to adMobView and the InterstitialAd held in each
 * activity's private mInterstitialAd field, read by reflection. The first test also opens match
 * 101 and one of its channels, then backs out of main, to show unfilled interstitials never hold
 * up navigation. The second serves empty ids and expects no banner view and no interstitial
 * object.
 */
package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.ui.activity.channel.ChannelActivity;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.match.MatchActivity;

/**
 * J11: the ad unit ids from the API are saved, put a banner on the main screen and request the
 * interstitials, which (no fill) never hold up leaving or opening a channel.
 */
public class AdsTest extends AppTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void adUnitIdsAreSavedAndShowTheBannerAndRequestInterstitials() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on interstitialAd assumes the other ids are written in the same step, as the
        // asserts below expect.
        waitFor(() -> prefs.contains("interstitialAd"));
        assertEquals("ca-app-pub-test/banner", prefs.getString("mainBannerAd", null));
        assertEquals("ca-app-pub-test/interstitial", prefs.getString("interstitialAd", null));
        // An id absent from the served config is stored as an empty string rather than left out.
        assertEquals("", prefs.getString("playerBannerAd", null));
        RelativeLayout adMobView = main.findViewById(R.id.adMobView);
        assertEquals(1, adMobView.getChildCount());
        assertEquals("ca-app-pub-test/banner", ((AdView) adMobView.getChildAt(0)).getAdUnitId());
        // A non-null last request means an ad load was asked for, not that an ad was shown.
        assertNotNull(interstitial(main, MainActivity.class).getLastRequest());
        assertEquals("ca-app-pub-test/interstitial", interstitial(main, MainActivity.class).getAdUnitId());

        // Tab 1's list filling means the match data has been fetched before match 101 is opened.
        waitFor(() -> tab(main, 1).getAdapter().getItemCount() > 0);
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, MatchActivity.buildIntent(main, 101)).setup().get();
        assertEquals("ca-app-pub-test/interstitial", interstitial(match, MatchActivity.class).getAdUnitId());
        RecyclerView rows = match.findViewById(R.id.recycler_view);
        waitFor(() -> rows.findViewById(R.id.live_channel_item) != null);
        // With no interstitial loaded, the channel row tap starts ChannelActivity at once instead
        // of waiting for an ad.
        rows.findViewById(R.id.live_channel_item).performClick();
        assertEquals(ChannelActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());

        // Only after the second press is the activity finishing; the unfilled interstitial adds no
        // step between them.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void emptyAdUnitIdsShowNoBannerAndRequestNoInterstitial() throws Exception {
        // The whole config is replaced, so player_banner_ad is absent too.
        serveEdited("adsmob.json", text -> "{\"main_banner_ad\": \"\", \"interstitial_ad\": \"\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> prefs.contains("interstitialAd"));
        assertEquals("", prefs.getString("mainBannerAd", null));
        assertEquals(0, ((RelativeLayout) main.findViewById(R.id.adMobView)).getChildCount());
        // With an empty id no InterstitialAd is created, so the field stays null.
        assertNull(interstitial(main, MainActivity.class));
    }

    private static InterstitialAd interstitial(Activity activity, Class<?> type) throws Exception {
        // The class is passed explicitly because getDeclaredField only finds fields declared on
        // that exact class, not inherited ones.
        Field field = type.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }
}
