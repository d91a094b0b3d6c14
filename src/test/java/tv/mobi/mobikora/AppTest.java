package tv.mobi.mobikora;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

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
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.player.PlayerActivity;
import tv.mobi.mobikora.ui.fragment.leagues.MatchesTablePresenter;
import tv.mobi.mobikora.utility.Singleton;

/**
 * Base of the app's tests: the API server stub, reached by the app's plain HTTP through the JVM
 * proxy setting, and the app's process-wide state as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();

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
        System.clearProperty("apiserver.data");
        TimeZone.setDefault(DEVICE_ZONE);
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
        setStatic(PlayerActivity.class, "showingPlayer", null);
        // A click disables ButterKnife's click listeners until a posted runnable, which the end of
        // a test can drop.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Until the next test, the API server stub serves a copy of its data with file's text edited.
     */
    public static void serveEdited(String file, UnaryOperator<String> edit) throws IOException {
        Path from = Paths.get("stubs/apiserver/data");
        Path data = Files.createTempDirectory("apiserver");
        for (String name : new String[]{"leaguesnews.json", "channelsnews.json", "adsmob.json"}) {
            String text = Files.readString(from.resolve(name));
            Files.writeString(data.resolve(name), name.equals(file) ? edit.apply(text) : text);
        }
        System.setProperty("apiserver.data", data.toString());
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

    /** The list of the pager's tab at position (0 live channels, 1 matches). */
    public static RecyclerView tab(MainActivity activity, int position) {
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position)
                .getView().findViewById(R.id.recycler_view);
    }

    /** The shown texts of each laid-out row, joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i), new StringBuilder()).toString());
        }
        return rows;
    }

    /** The shown texts under view, appended to line with " | " between them. */
    public static StringBuilder texts(View view, StringBuilder line) {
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
