/*
 * Deprecated base for older activities. On each resume it logs a screen view under the name read
 * from the class annotation. It also offers long toasts, an interstitial-ad listener and a helper
 * that opens a recipe's detail screen. The ad listener reads the activity's interstitialAd field,
 * so that field must be set before the ad loads.
 */
package com.talvevo.recipes.old_activities;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvevo.recipes.analytics.ScreenTracker;
import com.talvevo.recipes.common.viewutil.ClassAnnotationsKt;
import com.talvevo.recipes.data.model.Recipe;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

@Deprecated
public abstract class BaseActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;

    @Override
    public void onResume() {
        super.onResume();
        String name = ClassAnnotationsKt.getAnnotationValue(this);
        // Screens whose name is null or empty are not logged.
        if (!TextUtils.isEmpty(name)) {
            ScreenTracker.logScreenView(this, name);
        }
    }

    static final class AdLoadedListener extends AdListener {
        final BaseActivity activity;

        AdLoadedListener(BaseActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded() {
            // The ad is shown only if it still reports loaded when this callback runs.
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }
        }
    }

    final void showToastText(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    final void showToastResource(int res) {
        String message = getString(res);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final void openDetail(Recipe recipe, int requestCode) {
        final Intent intent = DetailActivity.createIntent(this, recipe, recipe.id, false);

        // A requestCode of -1 means no result is wanted; any other value starts the detail screen
        // for a result delivered to onActivityResult.
        if (requestCode == -1) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }
}
