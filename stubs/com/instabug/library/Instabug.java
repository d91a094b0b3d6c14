/*
 * Stand-in for the Instabug SDK (in-app bug reporter). Instabug is not served by the package
 * registry and its service can't be reached. Calls are logged to android.util.Log (tag
 * "Instabug") and nothing is sent; what the app configures is kept in static fields so a
 * test can read it.
 */
package com.instabug.library;

import android.app.Application;
import android.util.Log;

import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.invocation.InstabugInvocationMode;

import java.util.Map;

public class Instabug {

    private static final String TAG = "Instabug";

    /** Key that marks a push payload as the reporter's own message in this stand-in. */
    private static final String NOTIFICATION_KEY = "instabug";

    private static boolean built;
    private static InstabugInvocationMode lastInvocationMode;

    private Instabug() {
    }

    public static boolean isBuilt() {
        return built;
    }

    /** The mode passed to the last invoke call, or null if invoke was never called. */
    public static InstabugInvocationMode getLastInvocationMode() {
        return lastInvocationMode;
    }

    public static void setTheme(InstabugColorTheme theme) {
        Log.d(TAG, "setTheme " + theme);
    }

    public static void setNotificationIcon(int iconResId) {
        Log.d(TAG, "setNotificationIcon " + iconResId);
    }

    public static void setEmailFieldRequired(boolean required) {
        Log.d(TAG, "setEmailFieldRequired " + required);
    }

    public static void setCommentFieldRequired(boolean required) {
        Log.d(TAG, "setCommentFieldRequired " + required);
    }

    public static void setPrimaryColor(int color) {
        Log.d(TAG, "setPrimaryColor " + Integer.toHexString(color));
    }

    /**
     * True only when the payload carries the "instabug" key, which this stand-in takes as the
     * mark of the reporter's own message.
     */
    public static boolean isInstabugNotification(Map<String, String> data) {
        return data != null && data.containsKey(NOTIFICATION_KEY);
    }

    public static void showNotification(Map<String, String> data) {
        Log.d(TAG, "showNotification " + data);
    }

    public static void invoke(InstabugInvocationMode mode) {
        lastInvocationMode = mode;
        Log.d(TAG, "invoke " + mode);
    }

    public static class Builder {

        private final Application application;
        private final String token;
        private InstabugInvocationEvent invocationEvent = InstabugInvocationEvent.SHAKE;
        private Feature.State viewHierarchyState = Feature.State.ENABLED;

        public Builder(Application application, String token) {
            this.application = application;
            this.token = token;
        }

        public Builder setInvocationEvent(InstabugInvocationEvent event) {
            this.invocationEvent = event;
            return this;
        }

        public Builder setViewHierarchyState(Feature.State state) {
            this.viewHierarchyState = state;
            return this;
        }

        public Instabug build() {
            built = true;
            Log.d(TAG, "build for " + application.getPackageName() + ", event " + invocationEvent
                    + ", view hierarchy " + viewHierarchyState);
            return new Instabug();
        }
    }
}
