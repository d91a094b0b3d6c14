/*
 * Stand-in for Google Cast's SessionManager. The Cast SDK is not served by the package
 * registry and there is no Cast device here, so there is never a current session.
 */
package com.google.android.gms.cast.framework;

public class SessionManager {

    /** Always null: no Cast device can be connected. */
    public CastSession getCurrentCastSession() {
        return null;
    }
}
