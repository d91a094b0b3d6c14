// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// DASH media source: the manifest uri is read with the manifest DataSource.Factory
// (getDataSourceFactory()); getChunkSourceFactory() holds the media chunk factory.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends BaseMediaSource {
    private final DefaultDashChunkSource.Factory chunkSourceFactory;

    private DashMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory,
            DefaultDashChunkSource.Factory chunkSourceFactory) {
        super(uri, manifestDataSourceFactory);
        this.chunkSourceFactory = chunkSourceFactory;
    }

    public DefaultDashChunkSource.Factory getChunkSourceFactory() {
        return chunkSourceFactory;
    }

    public static final class Factory {
        private final DefaultDashChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory,
                DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri uri, Handler handler,
                MediaSourceEventListener listener) {
            return new DashMediaSource(uri, manifestDataSourceFactory, chunkSourceFactory);
        }
    }
}
