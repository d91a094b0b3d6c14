// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// SmoothStreaming media source: the manifest uri is read with the manifest DataSource.Factory
// (getDataSourceFactory()); getChunkSourceFactory() holds the media chunk factory.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource extends BaseMediaSource {
    private final DefaultSsChunkSource.Factory chunkSourceFactory;

    private SsMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory,
            DefaultSsChunkSource.Factory chunkSourceFactory) {
        super(uri, manifestDataSourceFactory);
        this.chunkSourceFactory = chunkSourceFactory;
    }

    public DefaultSsChunkSource.Factory getChunkSourceFactory() {
        return chunkSourceFactory;
    }

    public static final class Factory {
        private final DefaultSsChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory,
                DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public SsMediaSource createMediaSource(Uri uri, Handler handler,
                MediaSourceEventListener listener) {
            return new SsMediaSource(uri, manifestDataSourceFactory, chunkSourceFactory);
        }
    }
}
