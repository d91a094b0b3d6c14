/*
 * Stand-in for Google Mobile Ads' AdSize. The ads SDK is not served by the package registry;
 * only the banner size constant that the app hands to AdView.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
