// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Estimates nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
    @Override
    public void onTransferStart(Object source, DataSpec dataSpec) {}

    @Override
    public void onBytesTransferred(Object source, int bytes) {}

    @Override
    public void onTransferEnd(Object source) {}
}
