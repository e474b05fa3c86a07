/*
 * Asks for storage or location access from an Activity or a support Fragment, reporting the
 * outcome through an optional PermissionCallback. A PermissionType value picks both the manifest
 * permission and a private request code (99 or 88). When the system says a rationale is due, an
 * indefinite Snackbar with a confirm action is shown first. The host must forward
 * onRequestPermissionsResult here so those codes are mapped back and the callback fires. If the
 * permission is already held, onPermissionGranted fires at once with no request.
 */
package com.talvevo.recipes.colors;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_utils.ViewUtils;

/**
 * Handles permission requests from Activity / Fragments
 */
public final class PermissionRequester {

    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    /**
     * Type constants accepted by the request methods; any other value makes them return without
     * doing anything.
     */
    public static final class PermissionType {
        private PermissionType() {}
        public static final int STORAGE_REQUEST = 1;
        public static final int LOCATION_REQUEST = 2;

        private static final int[] CODES = new int[] {STORAGE_REQUEST, LOCATION_REQUEST};

        public static int[] getCodes() {
            // A copy is returned so callers cannot change the shared array.
            return CODES.clone();
        }
    }

    /**
     * Set before requesting; while it is null, granted and denied outcomes are not reported to
     * anyone.
     */
    public PermissionCallback callback;
    /**
     * String resource shown as the Snackbar text when a rationale is needed.
     */
    private int rationaleMessageId;

    public PermissionRequester(int rationaleMessageId) {
        this.rationaleMessageId = rationaleMessageId;
    }

    /**
     * Maps the type to its request code and permission, then delegates. These codes must match the
     * ones decoded in onRequestPermissionsResult.
     */
    public final void requestPermission(final Activity activity, int permissionType, View anchorView) {
        int requestCode;
        String permission;
        switch (permissionType) {
            case PermissionType.STORAGE_REQUEST:
                requestCode = 99;
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case PermissionType.LOCATION_REQUEST:
                requestCode = 88;
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            default:
                return;
        }
        requestPermissionWithRationale(activity, permission, requestCode, anchorView);
    }

    /**
     * Uses the same mapping as requestPermission, but the check, rationale and request go through
     * the Fragment, so the system delivers the result to the fragment's
     * onRequestPermissionsResult.
     */
    public final void requestPermissionFromFragment(final Fragment fragment, int permissionType, View anchorView) {
        int requestCode;
        String permission;
        switch (permissionType) {
            case PermissionType.STORAGE_REQUEST:
                requestCode = 99;
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case PermissionType.LOCATION_REQUEST:
                requestCode = 88;
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            default:
                return;
        }

        // The host activity supplies the context for the permission check, the strings and the
        // color.
        final Context context = fragment.getActivity();

        if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            if ((fragment.shouldShowRequestPermissionRationale(permission))) {
                Snackbar snackbar = Snackbar
                        .make(anchorView, context.getString(rationaleMessageId), Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.confirmation_green));
                // The confirm action re-requests through the fragment, using the same request
                // code.
                snackbar.setAction(context.getString(R.string.permission_confirm), new PermissionRetryListener(this, fragment, permission, requestCode));
                ViewUtils.whitenSnackbarText(snackbar);
                snackbar.show();
            } else {
                // No rationale is due, either because this is the first request or because the
                // user chose not to be asked again, so the system dialog is requested directly.
                fragment.requestPermissions(new String[]{permission}, requestCode);
            }
        } else {
            if (callback != null) callback.onPermissionGranted();
        }
    }

    private void requestPermissionWithRationale(final Activity activity, final String permission, final int requestCode, View anchorView) {
        if(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Snackbar snackbar = Snackbar
                        .make(anchorView, activity.getString(rationaleMessageId), Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.confirmation_green));
                // An anonymous listener is used here because the request must go through the
                // activity rather than a fragment.
                snackbar.setAction(activity.getString(R.string.permission_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);

                    }
                });
                ViewUtils.whitenSnackbarText(snackbar);
                snackbar.show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
            }
        } else {
            if (callback != null) callback.onPermissionGranted();
        }
    }


    /**
     * Use this method on onRequestPermissionsResult
     * @param requestCode given by the system
     * @param grantResults given by the system
     */
    public final void onRequestPermissionsResult(int requestCode, int[] grantResults) {

        // Translates the private request code back to its PermissionType. Unknown codes, such as
        // those issued by other parts of the host, leave result at 0 and are ignored.
        int result;
        switch (requestCode) {
            case 88:
                result = PermissionType.LOCATION_REQUEST;
                break;
            case 99:
                result = PermissionType.STORAGE_REQUEST;
                break;
            default:
                result = 0;
        }

        if (result == 0) {
            return;
        }

        if(callback != null) {
            // An empty grantResults, which the system can deliver when the request is interrupted,
            // counts as denied. Only the first entry is checked because each request carries a
            // single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                callback.onPermissionGranted();

            } else {
                callback.onPermissionDenied();
            }
        }
    }
}
