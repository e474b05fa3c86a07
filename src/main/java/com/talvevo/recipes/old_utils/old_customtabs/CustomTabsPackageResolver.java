package com.talvevo.recipes.old_utils.old_customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds a browser that supports Custom Tabs.
 */
public final class CustomTabsPackageResolver {

    private static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    private CustomTabsPackageResolver() {
    }

    /**
     * @return the package of the first browser that handles web links and offers the Custom Tabs
     * service, or null when there is none.
     */
    public static String resolvePackageName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : browsers) {
            Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }
}
