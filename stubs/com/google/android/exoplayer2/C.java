// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Constants used by the app: content types and "unset" length.
package com.google.android.exoplayer2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class C {
    private C() {}

    public static final int LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    /** One of the TYPE_* constants (IntDef-like marker). */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {}
}
