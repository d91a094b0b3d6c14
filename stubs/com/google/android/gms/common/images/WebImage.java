/*
 * Stand-in for Google Play services' WebImage. Play services is not served by the package
 * registry; this only keeps the image address it was given.
 */
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {

    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
