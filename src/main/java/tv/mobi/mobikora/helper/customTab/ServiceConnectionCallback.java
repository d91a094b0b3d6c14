/*
 * Receives Custom Tabs connection events from ServiceConnection, with the client passed on
 * connect.
 */
package tv.mobi.mobikora.helper.customTab;

import android.support.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {

    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
