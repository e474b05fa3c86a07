package com.talvevo.recipes.old_utils.old_customtabs;

import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsClient;

/**
 * Told when the Custom Tabs service connects or disconnects.
 */
public interface CustomTabsServiceListener {

    void onCustomTabsServiceConnected(@NonNull CustomTabsClient client);

    void onCustomTabsServiceDisconnected();
}
