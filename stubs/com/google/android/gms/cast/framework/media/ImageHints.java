/*
 * Stand-in for Google Cast's ImageHints. The Cast SDK is not served by the package registry;
 * this only keeps the hint type handed to an ImagePicker.
 */
package com.google.android.gms.cast.framework.media;

public class ImageHints {

    private final int type;

    public ImageHints(int type, int widthInPixels, int heightInPixels) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
