/*
 * Stand-in for Google Cast's NotificationOptions. The Cast SDK is not served by the package
 * registry and there is no Cast device, so no notification is shown; the options only keep
 * what the app sets.
 */
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationOptions {

    private final List<String> actions;
    private final int[] compatActionIndices;
    private final String targetActivityClassName;

    private NotificationOptions(Builder builder) {
        this.actions = Collections.unmodifiableList(new ArrayList<>(builder.actions));
        this.compatActionIndices = builder.compatActionIndices.clone();
        this.targetActivityClassName = builder.targetActivityClassName;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] getCompatActionIndices() {
        return compatActionIndices.clone();
    }

    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    public static class Builder {

        private List<String> actions = new ArrayList<>();
        private int[] compatActionIndices = new int[0];
        private String targetActivityClassName;

        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            this.actions = actions;
            this.compatActionIndices = compatActionIndices;
            return this;
        }

        public Builder setTargetActivityClassName(String targetActivityClassName) {
            this.targetActivityClassName = targetActivityClassName;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }
}
