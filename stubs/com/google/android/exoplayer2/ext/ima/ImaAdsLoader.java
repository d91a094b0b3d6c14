// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// IMA ads loader placeholder: loads no ads.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.ads.AdsLoader;

public final class ImaAdsLoader implements AdsLoader {
    public ImaAdsLoader(Context context, Uri adTagUri) {}

    public void release() {}
}
