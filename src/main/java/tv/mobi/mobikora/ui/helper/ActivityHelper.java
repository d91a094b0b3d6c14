/*
 * Empty type, provided once per activity component by BaseActivityModule.
 */
package tv.mobi.mobikora.ui.helper;

public class ActivityHelper {
}
