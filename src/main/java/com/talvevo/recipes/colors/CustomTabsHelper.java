package com.talvevo.recipes.colors;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;

import com.talvevo.recipes.old_utils.old_customtabs.CustomTabsPackageResolver;
import com.talvevo.recipes.old_utils.old_customtabs.CustomTabsServiceListener;

/**
 * Helper for launching Custom Tabs and keeping the service connection state
 */
@Deprecated
public final class CustomTabsHelper implements CustomTabsServiceListener {

    public android.support.customtabs.CustomTabsSession session;
    public android.support.customtabs.CustomTabsClient client;
    public android.support.customtabs.CustomTabsServiceConnection connection;

    public CustomTabsHelper() { }


    /**
     * Checks and launches an {@link CustomTabsIntent}.
     * @param activity calling activity
     * @param customTabsIntent the intent to launch
     * @param uri the uri to launch
     * @param fallback a callback for launching on fallback mode
     * @throws ActivityNotFoundException
     */
    public static void launchCustomTab(@NonNull final Activity activity,
                                       @NonNull final CustomTabsIntent customTabsIntent,
                                       @NonNull final Uri uri,
                                       @Nullable final CustomTabsHelper.FallbackCallback fallback)
            throws ActivityNotFoundException {


        final String packageName = CustomTabsPackageResolver.resolvePackageName(activity);

        if (packageName == null) {

            // Custom Tabs not available
            if (fallback != null) fallback.onFallback(activity, uri);

        } else {

            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);

        }
    }


    @Override
    @CallSuper
    public void onCustomTabsServiceConnected(@NonNull final android.support.customtabs.CustomTabsClient client) {
        this.client = client;
        client.warmup(0L);
    }

    @Override
    @CallSuper
    public void onCustomTabsServiceDisconnected() {
        client = null;
        session = null;
    }


    /**
     * Fallback used when no Custom Tabs package is available
     */
    public interface FallbackCallback {

        /**
         * Called instead of launching a {@link CustomTabsIntent}.
         * @param activity calling activity
         * @param uri the {@link Uri} to open
         */
        void onFallback(@NonNull final Activity activity, @NonNull final Uri uri);

    }
}
