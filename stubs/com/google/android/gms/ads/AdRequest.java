/*
 * Stand-in for Google Mobile Ads' AdRequest. The ads SDK is not served by the package
 * registry and the ad network can't be reached; the request carries nothing, and the test
 * device ids the app adds are dropped.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
