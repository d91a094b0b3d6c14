/*
 * Stand-in for the Instabug SDK's log collector. Instabug is not served by the package
 * registry and its service can't be reached; messages go to android.util.Log (tag
 * "Instabug") instead of being attached to bug reports.
 */
package com.instabug.library.logging;

import android.util.Log;

public class InstabugLog {

    private static final String TAG = "Instabug";

    private InstabugLog() {
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
