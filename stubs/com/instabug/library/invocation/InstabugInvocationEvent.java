/*
 * Stand-in for the Instabug SDK's invocation events. Instabug is not served by the package
 * registry; the event is only kept by the Instabug stand-in, no gesture is watched.
 */
package com.instabug.library.invocation;

public enum InstabugInvocationEvent {
    NONE,
    SHAKE
}
