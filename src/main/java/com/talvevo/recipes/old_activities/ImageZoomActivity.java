/*
 * Shows one image full screen in a zoomable view, loading it from the URL passed in the intent.
 * The enter transition is postponed until the image arrives; the load callback then sets the
 * drawable and resumes the transition, or finishes the activity when loading fails. An empty or
 * missing URL finishes the screen at once. The toolbar is styled as a semitransparent bar with a
 * tinted back arrow whose up action goes back.
 */
package com.talvevo.recipes.old_activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.DrawableUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

@TrackedScreen(name = "ActivityImageZoom")
public class ImageZoomActivity extends BaseActivity {

    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_zoom_image)
    PhotoView ivImage;

    public static Intent createIntent(final Context context, final String imageUrl) {
        Intent intent = new Intent(context, ImageZoomActivity.class);
        intent.putExtra(KEY_IMAGE_URL, imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        ButterKnife.bind(this);
        // Postponing keeps the shared transition from running on an empty view; onResourceReady
        // resumes it once the image is set.
        ActivityCompat.postponeEnterTransition(this);

        Bundle b = getIntent().getExtras();
        String url = b.getString(KEY_IMAGE_URL);
        if (TextUtils.isEmpty(url)) {
            // finish() does not end onCreate, so the toolbar setup below still runs before the
            // activity closes.
            finish();
        } else {
            ImageLoader.Builder builder = ImageLoader.newBuilder(this);
            builder.url = url;
            builder.fallbackTarget = new SimpleTarget<Object>() {
                @Override
                public void onResourceReady(Object param1T, Transition<? super Object> transition) {
                    // The loaded resource is taken to be a BitmapDrawable; any other type makes
                    // this cast throw.
                    BitmapDrawable drawable = (BitmapDrawable) param1T;
                    ivImage.setImageDrawable(drawable);
                    ActivityCompat.startPostponedEnterTransition(ImageZoomActivity.this);
                }

                @Override
                public void onLoadFailed(final Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On a failed load the postponed transition is never started, and the screen
                    // closes instead.
                    finish();
                }
            };
            builder.load();
        }

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.overlay_full_screen_semitransparent));
        int textColor = ContextCompat.getColor(this, R.color.body_text_2);
        toolbar.setTitleTextColor(textColor);
        if (DeviceUtils.supportsElevation()) {
            // Elevation is set only where supported, flattening the toolbar against the image.
            toolbar.setElevation(0);
        }
        Drawable navigationDrawable = DrawableUtils.getTintedDrawable(this, R.drawable.ic_vector_arrow_back_white, R.color.body_text_2);
        toolbar.setNavigationIcon(navigationDrawable);

        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.zoom_image));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WindowStyleHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.light_medium_grey));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
