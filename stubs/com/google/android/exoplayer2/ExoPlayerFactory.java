// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Creates the stand-in SimpleExoPlayer; the track selector is ignored.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {}

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
