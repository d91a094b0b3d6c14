// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// DASH media source: the manifest uri is read with the manifest DataSource.Factory
// (getDataSourceFactory()); the media chunk factory is not needed, as nothing is rendered.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends BaseMediaSource {
    private DashMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory) {
        super(uri, manifestDataSourceFactory);
    }

    public static final class Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory,
                DataSource.Factory manifestDataSourceFactory) {
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri uri, Handler handler,
                MediaSourceEventListener listener) {
            return new DashMediaSource(uri, manifestDataSourceFactory);
        }
    }
}
