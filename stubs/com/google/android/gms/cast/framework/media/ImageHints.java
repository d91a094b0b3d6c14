/*
 * Stand-in for Google Cast's ImageHints. The Cast SDK is not served by the package registry;
 * this only keeps the hint type and size handed to an ImagePicker.
 */
package com.google.android.gms.cast.framework.media;

public class ImageHints {

    private final int type;
    private final int widthInPixels;
    private final int heightInPixels;

    public ImageHints(int type, int widthInPixels, int heightInPixels) {
        this.type = type;
        this.widthInPixels = widthInPixels;
        this.heightInPixels = heightInPixels;
    }

    public int getType() {
        return type;
    }

    public int getWidthInPixels() {
        return widthInPixels;
    }

    public int getHeightInPixels() {
        return heightInPixels;
    }
}
