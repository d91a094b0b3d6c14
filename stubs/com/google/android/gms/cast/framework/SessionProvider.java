/*
 * Stand-in for Google Cast's SessionProvider. The Cast SDK is not served by the package
 * registry and there is no Cast device here, so no sessions are ever provided.
 */
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
