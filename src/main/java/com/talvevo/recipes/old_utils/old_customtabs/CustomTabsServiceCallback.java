/*
 * Adapts the platform's service connection to CustomTabsServiceListener and drops the component
 * name: a connect passes on only the client, and a disconnect passes nothing.
 */
package com.talvevo.recipes.old_utils.old_customtabs;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

/**
 * Service connection that hands the connected Custom Tabs client to its listener.
 */
public final class CustomTabsServiceCallback extends CustomTabsServiceConnection {

    private final CustomTabsServiceListener listener;

    public CustomTabsServiceCallback(CustomTabsServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        listener.onCustomTabsServiceConnected(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The framework calls this when the bound service stops, so the client handed out earlier
        // belongs to a lost connection.
        listener.onCustomTabsServiceDisconnected();
    }
}
