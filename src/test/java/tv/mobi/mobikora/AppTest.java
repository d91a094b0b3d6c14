package tv.mobi.mobikora;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.download.ApkDownLoader;
import tv.mobi.mobikora.eventbus.CombinedDataEventBus;
import tv.mobi.mobikora.eventbus.LoadingIndicatorEventBus;
import tv.mobi.mobikora.eventbus.SnackBarEventBus;
import tv.mobi.mobikora.ui.fragment.leagues.MatchesTablePresenter;
import tv.mobi.mobikora.utility.Singleton;

/**
 * Base of the app's tests: the API server stub, reached by the app's plain HTTP through the JVM
 * proxy setting, and the app's process-wide state as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static ApiServer server;

    public static void startApiServer() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Before
    public void newProcess() throws Exception {
        startApiServer();
        for (Class<?> bus : new Class<?>[]{CombinedDataEventBus.class, LoadingIndicatorEventBus.class, SnackBarEventBus.class}) {
            setStatic(bus, "instance", null);
        }
        setStatic(PublicDataStore.class, "isLoading", false);
        setStatic(ApkDownLoader.class, "sharedPreferencesHelper", null);
        PublicDataStore.deviceIP = null;
        PublicDataStore.allOfLiveChannels.clear();
        PublicDataStore.allOfMatches.clear();
        Singleton.singleton = null;
        MatchesTablePresenter.apk = null;
        MatchesTablePresenter.shouldLoad = false;
        // ButterKnife's click debounce; a test's reset looper drops the post that turns it back on.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds; fails after 15 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
