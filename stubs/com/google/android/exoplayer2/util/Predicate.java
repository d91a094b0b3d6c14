// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Single-method predicate, as used for content-type checks.
package com.google.android.exoplayer2.util;

public interface Predicate<T> {
    boolean evaluate(T input);
}
