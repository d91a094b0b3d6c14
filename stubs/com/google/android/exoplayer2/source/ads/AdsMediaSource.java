// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Wraps the content source; plays no ads, so it just delegates to the content source.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class AdsMediaSource implements MediaSource {
    /** Builds media sources for ad media. */
    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri, Handler handler, MediaSourceEventListener listener);

        int[] getSupportedTypes();
    }

    public interface EventListener {}

    private final MediaSource contentMediaSource;

    public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory,
            AdsLoader adsLoader, ViewGroup adUiViewGroup, Handler eventHandler,
            EventListener eventListener) {
        this.contentMediaSource = contentMediaSource;
    }

    @Override
    public Uri getUri() {
        return contentMediaSource.getUri();
    }

    @Override
    public DataSource.Factory getDataSourceFactory() {
        return contentMediaSource.getDataSourceFactory();
    }
}
