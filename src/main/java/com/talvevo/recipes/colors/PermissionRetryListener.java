/*
 * Snackbar action that re-issues a single-permission request through the given Fragment with the
 * stored request code, so the answer is delivered back to that fragment.
 */
package com.talvevo.recipes.colors;

import android.support.v4.app.Fragment;
import android.view.View;

final class PermissionRetryListener implements View.OnClickListener {
        final PermissionRequester requester;
        final Fragment fragment;
        final String permission;
        final int requestCode;

        PermissionRetryListener(PermissionRequester requester, Fragment fragment, String permission, int requestCode) {
            this.requester = requester;
            this.fragment = fragment;
            this.permission = permission;
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(View v) {
            // Each click starts a new system permission request.
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
    }
