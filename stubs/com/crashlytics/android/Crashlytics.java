/*
 * Stand-in for the Crashlytics kit. The Crashlytics SDK is not served by the package
 * registry; this kit does nothing and only shows up in Fabric's list of started kits.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
