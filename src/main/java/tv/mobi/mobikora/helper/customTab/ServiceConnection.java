/*
 * Forwards Custom Tabs service connect and disconnect events to a ServiceConnectionCallback that
 * is held only through a weak reference, so this connection never keeps the callback alive. Once
 * the callback has been garbage collected, both events are dropped without any call.
 */
package tv.mobi.mobikora.helper.customTab;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {

    /**
     * The reference is weak so a long-lived service binding does not pin the listener; get() may
     * return null at any later time.
     */
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        this.mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // The callback is read once into a local, so the null check and the call use the same
        // object even if it is collected in between.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null)
            connectionCallback.onServiceConnected(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null)
            connectionCallback.onServiceDisconnected();
    }
}
