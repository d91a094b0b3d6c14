/*
 * Stand-in for Google Cast's CastMediaOptions. The Cast SDK is not served by the package
 * registry and there is no Cast device; the options only keep what the app sets.
 */
package com.google.android.gms.cast.framework.media;

/**
 * Keeps only the image picker, the notification options and the expanded controller class name.
 * The Cast SDK's CastMediaOptions builder also takes a media intent receiver class name, which
 * this stub has no setter or getter for.
 */
public class CastMediaOptions {

    private final ImagePicker imagePicker;
    private final NotificationOptions notificationOptions;
    private final String expandedControllerActivityClassName;

    private CastMediaOptions(Builder builder) {
        this.imagePicker = builder.imagePicker;
        this.notificationOptions = builder.notificationOptions;
        this.expandedControllerActivityClassName = builder.expandedControllerActivityClassName;
    }

    public ImagePicker getImagePicker() {
        return imagePicker;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public static class Builder {

        private ImagePicker imagePicker;
        private NotificationOptions notificationOptions;
        private String expandedControllerActivityClassName;

        public Builder setImagePicker(ImagePicker imagePicker) {
            this.imagePicker = imagePicker;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
