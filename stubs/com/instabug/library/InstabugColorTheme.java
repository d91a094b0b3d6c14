/*
 * Stand-in for the Instabug SDK's color themes. Instabug is not served by the package
 * registry; the theme is only logged by the Instabug stand-in.
 */
package com.instabug.library;

public enum InstabugColorTheme {
    InstabugColorThemeDark
}
