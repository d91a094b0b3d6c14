/*
 * Stand-in for Google Cast's CastSession. The Cast SDK is not served by the package registry
 * and there is no Cast device here, so no session ever exists.
 */
package com.google.android.gms.cast.framework;

public class CastSession {
}
