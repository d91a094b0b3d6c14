// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// No rendering: prepare() reads the first bytes of the source's uri on a worker thread and
// reports BUFFERING, then READY (or an error and IDLE) to listeners on the main looper.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private static final int PROBE_BYTES = 64 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean playWhenReady;
    private volatile int playbackState = STATE_IDLE;
    private volatile long position;
    /** Bumped by prepare/stop/release so results of an older prepare are dropped. */
    private volatile int generation;

    SimpleExoPlayer() {}

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public void prepare(MediaSource mediaSource) {
        final int gen = ++generation;
        setState(STATE_BUFFERING);
        final Uri uri = mediaSource.getUri();
        final DataSource.Factory factory = mediaSource.getDataSourceFactory();
        Thread worker = new Thread(() -> {
            ExoPlaybackException error = null;
            try {
                probe(factory.createDataSource(), uri);
            } catch (IOException e) {
                error = ExoPlaybackException.createForSource(e);
            } catch (RuntimeException e) {
                error = ExoPlaybackException.createForUnexpected(e);
            }
            final ExoPlaybackException result = error;
            mainHandler.post(() -> {
                if (gen != generation) return;
                if (result != null) {
                    for (Player.EventListener l : listeners) l.onPlayerError(result);
                }
                playbackState = result == null ? STATE_READY : STATE_IDLE;
                dispatch(playWhenReady, playbackState);
            });
        }, "SimpleExoPlayer-prepare");
        worker.setDaemon(true);
        worker.start();
    }

    private static void probe(DataSource source, Uri uri) throws IOException {
        try {
            source.open(new DataSpec(uri));
            byte[] buffer = new byte[8192];
            int total = 0;
            while (total < PROBE_BYTES) {
                int n = source.read(buffer, 0, buffer.length);
                if (n <= 0) break;
                total += n;
            }
        } finally {
            source.close();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public long getContentPosition() {
        return position;
    }

    public void stop() {
        generation++;
        setState(STATE_IDLE);
    }

    public void release() {
        generation++;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        playbackState = state;
        notifyState();
    }

    /** Posts the current (playWhenReady, state) pair to the listeners on the main looper. */
    private void notifyState() {
        final boolean pwr = playWhenReady;
        final int state = playbackState;
        mainHandler.post(() -> dispatch(pwr, state));
    }

    private void dispatch(boolean pwr, int state) {
        for (Player.EventListener l : listeners) l.onPlayerStateChanged(pwr, state);
    }
}
