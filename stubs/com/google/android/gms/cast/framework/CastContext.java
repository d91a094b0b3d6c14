/*
 * Stand-in for Google Cast's CastContext. The Cast SDK is not served by the package registry
 * and there is no Cast device here. Like the real one it reads the OptionsProvider class named
 * in the manifest meta-data and keeps the options it returns; its SessionManager never has a
 * current session.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class CastContext {

    public static final String OPTIONS_PROVIDER_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context appContext = context.getApplicationContext();
            OptionsProvider provider = createOptionsProvider(appContext);
            sharedInstance = new CastContext(provider.getCastOptions(appContext));
        }
        return sharedInstance;
    }

    private static OptionsProvider createOptionsProvider(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
            if (className == null) {
                throw new IllegalStateException("Missing manifest meta-data " + OPTIONS_PROVIDER_KEY);
            }
            return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the Cast OptionsProvider", e);
        }
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
