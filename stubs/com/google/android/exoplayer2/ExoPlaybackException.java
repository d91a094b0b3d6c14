// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Playback error carrying its type (source / renderer / unexpected) and the cause.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause);
    }

    public IOException getSourceException() {
        check(TYPE_SOURCE);
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        check(TYPE_RENDERER);
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        check(TYPE_UNEXPECTED);
        return (RuntimeException) getCause();
    }

    private void check(int expected) {
        if (type != expected) throw new IllegalStateException("type is " + type);
    }
}
