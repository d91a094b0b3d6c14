/*
 * Stand-in for Google Mobile Ads' AdListener. The ads SDK is not served by the package
 * registry; the callbacks are empty and the app overrides the ones it needs.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
