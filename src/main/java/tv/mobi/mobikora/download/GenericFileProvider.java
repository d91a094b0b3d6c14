/*
 * Empty FileProvider subclass; all behaviour is inherited unchanged from FileProvider.
 */
package tv.mobi.mobikora.download;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
