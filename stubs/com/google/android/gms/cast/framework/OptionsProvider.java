/*
 * Stand-in for Google Cast's OptionsProvider. The Cast SDK is not served by the package
 * registry; CastContext's stand-in instantiates the app's provider and keeps its options.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {

    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
