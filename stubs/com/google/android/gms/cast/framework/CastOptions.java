/*
 * Stand-in for Google Cast's CastOptions. The Cast SDK is not served by the package registry;
 * the options only keep what the app's OptionsProvider sets.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/**
 * Keeps only the receiver application id and the media options. The Cast SDK's CastOptions builder
 * also takes settings such as supported namespaces, which this stub lacks.
 */
public class CastOptions {

    private final String receiverApplicationId;
    private final CastMediaOptions castMediaOptions;

    private CastOptions(Builder builder) {
        this.receiverApplicationId = builder.receiverApplicationId;
        this.castMediaOptions = builder.castMediaOptions;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }

    public static class Builder {

        private String receiverApplicationId;
        private CastMediaOptions castMediaOptions;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
