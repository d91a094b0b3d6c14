/*
 * Stand-in for the Instabug SDK's invocation modes. Instabug is not served by the package
 * registry; the mode is only recorded by Instabug.invoke, no reporting screen opens.
 */
package com.instabug.library.invocation;

public enum InstabugInvocationMode {
    NEW_BUG
}
