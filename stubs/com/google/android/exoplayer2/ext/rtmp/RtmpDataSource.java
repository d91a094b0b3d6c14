// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Empty: the app only declares a field of this type.
package com.google.android.exoplayer2.ext.rtmp;

public final class RtmpDataSource {}
