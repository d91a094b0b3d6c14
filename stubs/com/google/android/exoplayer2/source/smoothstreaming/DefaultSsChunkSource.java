// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// SmoothStreaming chunk source factory: takes the DataSource.Factory for media chunks, which nothing reads.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {
    private DefaultSsChunkSource() {}

    public static final class Factory {
        /** Media chunks are not read, as nothing is rendered. */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
