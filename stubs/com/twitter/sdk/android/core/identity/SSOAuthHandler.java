// Part of the stand-in for Twitter Kit (com.twitter.sdk.android.core.identity, not served by Maven Central):
// a plain sign-in stand-in whose authorization always fails.
// Sign-in through an installed Twitter app: the stand-in never starts it.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

public class SSOAuthHandler extends AuthHandler {

    public SSOAuthHandler(TwitterAuthConfig authConfig, Callback<TwitterSession> callback, int requestCode) {
        super(authConfig, callback, requestCode);
    }

    public SSOAuthHandler(TwitterAuthConfig authConfig, Callback<TwitterSession> callback) {
        this(authConfig, callback, authConfig.getRequestCode());
    }

    @Override
    public boolean authorize(Activity activity) {
        return false;
    }

    /** Whether packageName is installed and signed with requiredSignature. */
    public static boolean checkAppSignature(PackageManager pm, String packageName, String requiredSignature) {
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) return false;
            for (Signature signature : info.signatures) {
                if (!requiredSignature.equals(signature.toCharsString())) return false;
            }
            return info.signatures.length > 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
