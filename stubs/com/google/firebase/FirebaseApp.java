// Stand-in for com.google.firebase.FirebaseApp (Firebase common, not served by Maven Central):
// one default app; initializeApp only records the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(currentApplication());
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context != null ? context : currentApplication();
    }

    public String getName() {
        return "[DEFAULT]";
    }

    /** The running Application (under Robolectric too), or null on a plain JVM. */
    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
