// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Counts the bytes reported to it; estimates nothing.
package com.google.android.exoplayer2.upstream;

import java.util.concurrent.atomic.AtomicLong;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
    private final AtomicLong bytesTransferred = new AtomicLong();

    @Override
    public void onTransferStart(Object source, DataSpec dataSpec) {}

    @Override
    public void onBytesTransferred(Object source, int bytes) {
        bytesTransferred.addAndGet(bytes);
    }

    @Override
    public void onTransferEnd(Object source) {}

    public long getBytesTransferred() {
        return bytesTransferred.get();
    }
}
