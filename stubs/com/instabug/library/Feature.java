/*
 * Stand-in for the Instabug SDK's Feature states. Instabug is not served by the package
 * registry; this holds only the state values the app passes in.
 */
package com.instabug.library;

public class Feature {

    public enum State {
        ENABLED,
        DISABLED
    }
}
