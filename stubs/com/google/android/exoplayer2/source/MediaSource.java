// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// A media source is just the uri to play and the DataSource.Factory it is read with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    Uri getUri();

    /** The factory the player opens getUri() with (the manifest factory for DASH/SS). */
    DataSource.Factory getDataSourceFactory();
}
