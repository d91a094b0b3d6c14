/*
 * Robolectric tests for PlayerActivity against the local API server: one stream that plays, one
 * file the server does not have, and how PlayerManager picks a media source class from a URL.
 * play() only creates the activity, so each test can look at the screen before playback starts and
 * then drives the rest of the lifecycle itself. playStream covers the loader, audio focus, pausing
 * and resuming, reconnecting and casting. streamErrors covers the error text, the retry image, and
 * the reload that a connectivity broadcast triggers.
 */
package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.player.PlayerActivity;
import tv.mobi.mobikora.ui.activity.player.exoplayer.PlayerManager;

/**
 * J6: the player on the stream the API stub serves, and on the one it answers with an error.
 */
public class PlayerTest extends AppTest {

    /**
     * Runs only create(), so the loader can be checked before start() begins loading; callers must
     * run start, postCreate, resume and visible themselves.
     */
    private static ActivityController<PlayerActivity> play(String url) {
        Intent intent = PlayerActivity.buildIntent(RuntimeEnvironment.getApplication(), url, -1, "الرياضية 1", null, "ts", 0);
        return Robolectric.buildActivity(PlayerActivity.class, intent).create();
    }

    @Test
    public void playStream() {
        Context app = RuntimeEnvironment.getApplication();
        // The main screen is set up first, as in the other player test, whose network reload
        // depends on the receiver it registers.
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<PlayerActivity> controller = play("http://app-host.example/files/stream1.ts");
        PlayerActivity activity = controller.get();
        View loader = activity.findViewById(R.id.loader_view);
        // Right after create, before any load can finish, the loader is already showing.
        assertEquals(View.VISIBLE, loader.getVisibility());
        // The rest of the lifecycle starts loading the stream; the loader hiding is taken as the
        // sign that it loaded.
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> loader.getVisibility() == View.GONE);
        // Playback asked for audio focus; the shadow keeps the last request it was given.
        assertNotNull(shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());

        // leaving the screen pauses unless "play in background" is on
        SimpleExoPlayer player = ((PlayerView) activity.findViewById(R.id.videoPlayer_exo)).getPlayer();
        // "Play in background" is on by default here, so this first pause leaves playWhenReady
        // true.
        controller.pause();
        assertTrue(player.getPlayWhenReady());
        controller.resume();
        // With the setting turned off through the activity's own preferences, the next pause has
        // to clear playWhenReady.
        new UserSettingsHelper(activity.mSharedPreferencesHelper).setPlayInBackgroundEnable(false);
        controller.pause();
        assertFalse(player.getPlayWhenReady());

        // a reconnect leaves a player that the user left alone
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the queued broadcast. The player was paused by leaving the screen, so the
        // reconnect must not start it again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
        // Resumed again so the cast button is clicked on a screen in the foreground.
        controller.resume();

        // casting with no Cast device offers the Google Home app
        activity.findViewById(R.id.support_container).performClick();
        // getLatestDialog returns the most recent dialog shown; its message must be the cast
        // prompt text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.cast_dialog_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void streamErrors() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the whole lifecycle at once; the server answers this missing file with a 404.
        PlayerActivity activity = play("http://app-host.example/files/missing.ts").start().postCreate(null).resume().visible().get();
        TextView error = activity.findViewById(R.id.player_errorTv);
        View retry = activity.findViewById(R.id.retryImageView);
        View loader = activity.findViewById(R.id.loader_view);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // A stream the server does not find is reported as a busy channel, not as a connection
        // failure.
        assertEquals(app.getString(R.string.channel_busy_error), error.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, loader.getVisibility());

        // the retry image loads again; with no network the error tells so
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be brought back later with the same info.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        retry.performClick();
        // The click resets the screen at once, hiding the error and showing the loader before any
        // queued task runs.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loader.getVisibility());
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The same kind of failure now reads as "unable to connect", because no network is active.
        assertEquals(app.getString(R.string.unable_to_connect_error), error.getText().toString());

        // MainPresenter's network receiver does what the retry image does when the network is back
        // (tasks run one at a time, so the new load's end can't run before the check)
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs tasks one at a time instead of idling, so the loop stops the moment the error hides
        // and the checks see the reload starting, not its later failure. The cap of 100 ends the
        // loop if the receiver never acts.
        for (int i = 0; i < 100 && error.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, loader.getVisibility());
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The reload reaches the same missing file, so the busy-channel error comes back.
        assertEquals(app.getString(R.string.channel_busy_error), error.getText().toString());
    }

    @Test
    public void mediaSourceByUrlType() {
        // The last two arguments of createMediaSource are left null here.
        PlayerManager manager = new PlayerManager(RuntimeEnvironment.getApplication());
        // Parallel arrays: the URL at each index expects the source class at that index (.mpd to
        // DASH, .m3u8 to HLS, .ism/Manifest to SmoothStreaming, a plain .ts to the extractor
        // source).
        String[] urls = {"http://h/live.mpd", "http://h/live.m3u8", "http://h/live.ism/Manifest", "http://h/live.ts"};
        Class<?>[] sources = {DashMediaSource.class, HlsMediaSource.class, SsMediaSource.class, ExtractorMediaSource.class};
        for (int i = 0; i < urls.length; i++) {
            MediaSource source = manager.createMediaSource(Uri.parse(urls[i]), null, null);
            // The URL is the assertion message, so a failure names the case that picked the wrong
            // class.
            assertEquals(urls[i], sources[i], source.getClass());
        }
    }
}
