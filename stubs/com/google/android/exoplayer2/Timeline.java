// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Empty holder; only used as a listener parameter type.
package com.google.android.exoplayer2;

public final class Timeline {}
