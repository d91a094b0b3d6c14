/*
 * Checks the rules behind the main screen's two tabs against the API server stub. Tests seed the
 * app's saved copy under the "combined_data" preference, take the network away, cut the stub off
 * through the proxy port or drop one of its files, and then read the tabs' rows, try-again
 * layouts, toasts and the saved copy. Delayed retries are held by swapping RxJava's computation
 * scheduler for a TestScheduler, and the last test calls the matches adapter helper directly.
 */
package tv.mobi.mobikora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.mobi.mobikora.MainScreenTest.startAndLoad;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.eventbus.CombinedDataEventBus;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.CombinedData;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.leagues.League;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.pref.SharedPreferencesHelperImpl;
import tv.mobi.mobikora.ui.activity.main.MainActivity;

/**
 * The rules the main screen's tabs rest on: PublicDataStore's saved copy, BasePresenter's success
 * and try-again rules, and the matches tab's times in the device zone.
 */
public class DataRulesTest extends AppTest {

    /**
     * A saved copy's body without its outer braces, so a test can add a deviceIP part or leave it
     * out: one league with one 10:00 match and one group with one channel and one HD stream.
     */
    private static final String MAIN = "\"mainData\":{\"date\":\"saved date\",\"apk\":{\"version_code\":32},\"leagues\":[{\"league_id\":7,\"league_name\":\"saved league\","
            + "\"league_matches\":[{\"id\":701,\"team1\":\"A\",\"team2\":\"B\",\"match_time\":\"10:00\",\"channels_id\":[1]}]}]},"
            + "\"groupsOfLiveChannels\":[{\"group_id\":70,\"group_name\":\"saved group\",\"channels\":[{\"id\":71,\"name\":\"saved channel\","
            + "\"streams\":[{\"quality\":\"HD\",\"url\":\"http://app-host.example/files/stream1.ts\"}]}]}]";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads and writes the same default preferences the app keeps its saved copy in, as
     * getSavedCombinedData(prefs) below shows.
     */
    private final SharedPreferencesHelperImpl prefs = new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences(app));

    @Test
    public void savedCopyShowsOfflineAndStandsInForMissingParts() throws Exception {
        prefs.setString("combined_data", "{" + MAIN + ",\"deviceIP\":{\"device_ip\":\"10.0.0.1\"}}");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, NetworkUtils.isInternetConnection reports offline for the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = startAndLoad(controller);
        assertEquals(Arrays.asList("saved group"), rows(tab(activity, 0)));
        // The saved date and the league name head the matches list.
        assertEquals(Arrays.asList("saved date", "saved league"), rows(tab(activity, 1)).subList(0, 2));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_connection)));

        // Back online, the server answers with neither leagues nor channels (404): each part comes
        // from the saved copy with its own toast, and the merged copy (with the new IP) is saved.
        System.setProperty("apiserver.data", Files.createTempDirectory("nodata").toString());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The connectivity broadcast is what makes the app load again once the network is back.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> "127.0.0.1".equals(PublicDataStore.getSavedCombinedData(prefs).getDeviceIP().getDeviceIP()));
        CombinedData saved = PublicDataStore.getSavedCombinedData(prefs);
        assertEquals("saved date", saved.getMainData().getDate());
        assertEquals("saved group", saved.getGroupsOfLiveChannels().get(0).getGroupName());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.error_matches_data_loading)));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.error_channels_data_loading)));
        assertEquals(Arrays.asList("saved group"), rows(tab(activity, 0)));
        controller.destroy();
    }

    @Test
    public void dataShowsOnlyWithAllThreePartsAndTryAgainOnlyWhenNothingShows() throws Exception {
        // Port 0 gets a free port and the socket closes at the end of the block, so the proxy
        // points at a port nothing listens on and requests fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // The saved copy has leagues and channels but no IP.
        prefs.setString("combined_data", "{" + MAIN + "}");
        // Its clock only moves with advanceTimeBy, so no retry runs until the test advances it.
        TestScheduler retries = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> retries); // holds the retries
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            MainActivity activity = controller.setup().get();
            View[] tryAgain = new View[2];
            for (int i = 0; i < 2; i++) {
                // Each tab's try-again layout sits two parents above its RecyclerView.
                tryAgain[i] = ((View) tab(activity, i).getParent().getParent()).findViewById(R.id.tryAgainLayout);
            }
            waitFor(() -> tryAgain[0].getVisibility() == View.VISIBLE && tryAgain[1].getVisibility() == View.VISIBLE);
            // The saved copy lacks the IP part, so despite its leagues and channels neither
            // adapter holds a row.
            assertEquals(0, tab(activity, 0).getAdapter().getItemCount() + tab(activity, 1).getAdapter().getItemCount());
            assertTrue(ShadowToast.showedToast(app.getString(R.string.error_data_loading)));

            // Points the proxy back at the stub, so the next load succeeds.
            startApiServer();
            // A click on one tab's try-again layout hides both layouts and fills both tabs, as the
            // next lines check.
            tryAgain[0].performClick();
            waitFor(() -> tab(activity, 0).getChildCount() > 0 && tab(activity, 1).getChildCount() > 0);
            assertEquals(View.INVISIBLE, tryAgain[0].getVisibility());
            assertEquals(View.INVISIBLE, tryAgain[1].getVisibility());

            // A failure while rows show keeps them and no try-again layout comes.
            CombinedDataEventBus.getInstance().post(null);
            // Delivers the null post, a failed load, on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, rows(tab(activity, 0)).size());
            assertEquals(View.INVISIBLE, tryAgain[0].getVisibility());
            assertEquals(View.INVISIBLE, tryAgain[1].getVisibility());

            // The try-again load released the failed one, so that one's due retry loads nothing.
            int[] posts = {0};
            CombinedDataEventBus.getInstance().subscribe(data -> posts[0]++);
            // Three seconds on the held scheduler make the failed load's retry due.
            retries.advanceTimeBy(3, TimeUnit.SECONDS);
            long end = System.currentTimeMillis() + 1000;
            // Runs the looper for a real second, giving any load the retry started time to post.
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(0, posts[0]);
        } finally {
            // Puts back RxJava's real schedulers so later tests are not held.
            RxJavaHooks.reset();
            controller.destroy();
        }
    }

    @Test
    public void aFailedPartWithNoSavedCopyLeavesTheOtherPartsSaved() throws Exception {
        // The identity edit gives a temporary copy of the stub's data, whose leagues file is then
        // deleted so only the leagues request fails.
        serveEdited("leaguesnews.json", text -> text);
        Files.delete(Paths.get(System.getProperty("apiserver.data"), "leaguesnews.json"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.setup().get();
        View tryAgain = ((View) tab(activity, 1).getParent().getParent()).findViewById(R.id.tryAgainLayout);
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.error_matches_data_loading)));
        CombinedData saved = PublicDataStore.getSavedCombinedData(prefs);
        // The channels and IP parts were still saved though the leagues part failed.
        assertEquals("القنوات الرياضية", saved.getGroupsOfLiveChannels().get(0).getGroupName());
        assertEquals("127.0.0.1", saved.getDeviceIP().getDeviceIP());
        controller.destroy();
    }

    @Test
    public void withNoZoneChosenTimesFollowTheDeviceZoneAsItIsToday() {
        List<League> leagues = new Gson().fromJson("[{\"league_id\":1,\"league_name\":\"L1\",\"league_matches\":["
                + "{\"id\":2,\"match_time\":\"22:00\",\"channels_id\":[5]}]}]", new TypeToken<List<League>>() {}.getType());
        UserSettingsHelper settings = new UserSettingsHelper(app);
        settings.setTimeZone("");
        // Asia/Kathmandu's offset is +05:45 today, +05:30 in 1970.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"));
        // Rows are the day header, the league, then the match, so the match is at index 2; 22:00
        // shifted by today's +05:45 gives 03:45, whereas 1970's +05:30 would give 03:30.
        List<RvRow> rows = new tv.mobi.mobikora.ui.fragment.leagues.RvAdapterHelper().convertToRvLeagues(leagues, "day", settings);
        assertEquals("03:45", ((Match) rows.get(2).getData()).getLocaleTime());
    }
}
