/*
 * A static check over the system ConnectivityManager; the private constructor keeps the class from
 * being instantiated.
 */
package com.talvevo.recipes.old_network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the result is false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
