/*
 * Stand-in for the Fabric SDK's Kit base class. Fabric is not served by the package
 * registry; a kit here is only a marker object handed to Fabric.with.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
