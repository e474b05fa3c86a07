/*
 * Reports whether a package is installed by asking PackageManager for its info; the
 * NameNotFoundException thrown for an unknown package becomes false.
 */
package com.talvevo.recipes.old_utils.apps;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether an app is installed.
 */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
