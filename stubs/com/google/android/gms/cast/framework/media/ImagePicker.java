/*
 * Stand-in for Google Cast's ImagePicker. The Cast SDK is not served by the package registry
 * and there is no Cast UI here; by default no image is picked, the app overrides onPickImage.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public class ImagePicker {

    public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
        return null;
    }
}
