/*
 * Drawer click listener that opens a chooser for composing an email, then calls e with
 * Gravity.START on the activity's drawerLayout.
 */
package com.talvevo.recipes.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.talvevo.recipes.R;

class DrawerEmailClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    DrawerEmailClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        // The recipient comes from the email_send_recipe string, and an ACTION_SENDTO intent with
        // mailto data offers only apps that handle mailto.
        selectorIntent.setData(Uri.fromParts("mailto", activity.getString(R.string.email_send_recipe), null));
        selectorIntent.putExtra(Intent.EXTRA_SUBJECT,
                activity.getString(R.string.email_subject));

        activity.startActivity(Intent.createChooser(selectorIntent, ""));

        // close navigation drawer
        activity.drawerLayout.e(Gravity.START);
    }
}
