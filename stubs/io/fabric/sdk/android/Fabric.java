/*
 * Stand-in for the Fabric SDK (crash reporting). Fabric is not served by the package registry
 * and its service can't be reached here. with() only records the kits it was started with,
 * so a test can check that crash reporting was set up; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static final List<Kit> kits = new ArrayList<>();
    private static boolean initialized;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kitsToStart) {
        initialized = true;
        kits.addAll(Arrays.asList(kitsToStart));
        return new Fabric();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static List<Kit> getKits() {
        return Collections.unmodifiableList(kits);
    }
}
