/*
 * Shows two full-size KenBurnsView children and alternates between them with fade animations while
 * a connection is reported. Both children start with a random downscaled placeholder. Each child
 * then gets a random recipe image, loaded through ImageLoader into an ImageTarget that downscales
 * it. While connected, startFlipping switches the visible child, loads a fresh image into the
 * hidden child after 5 seconds and flips again after 10 seconds. displayedIndex tracks the visible
 * child, and so picks which child gets the next image.
 */
package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.flaviofaria.kenburnsview.KenBurnsView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

/**
 * Helper class for updating and cycling the profile images
 */

public class ProfileViewFlipper extends ViewFlipper {

    /**
     * Milliseconds; the cycle delays in startFlipping() are multiples of this.
     */
    public static final int ONE_SECOND = 1000;

    public KenBurnsView firstView;
    public KenBurnsView secondView;
    /**
     * The last status given to setConnectionStatusChanged; it starts false, so no cycling happens
     * until true is reported.
     */
    public boolean connected;

    /**
     * Loader targets bound to firstView and secondView respectively.
     */
    private Target targetOne;
    private Target targetTwo;

    /**
     * 0 while firstView (child 0) is shown, 1 while secondView (child 1) is shown.
     */
    public int displayedIndex;
    public int colorIndex;

    private Handler handler;
    private Random random;

    /**
     * Placeholder drawables used for the first images and as the loader's error image; one is
     * picked at random each time.
     */
    private int[] errorImages = {
            R.drawable.ic_profile_error1,
            R.drawable.ic_profile_error2,
            R.drawable.ic_profile_error3,
            R.drawable.ic_profile_error4
    };

    /**
     * Runs 10 seconds after a flip and calls startFlipping again only if still connected, which
     * keeps the cycle going.
     */
    private Runnable advanceTask = new Runnable() {
        @Override
        public void run() {
            if (connected) {
                startFlipping();
            }
        }
    };

    /**
     * Runs 5 seconds after a flip and loads into the hidden child, so the new image is ready
     * before the next flip; with displayedIndex 0, secondView is hidden and receives it.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            if (displayedIndex == 0) {
                loadImageInto(targetTwo);
            } else {
                loadImageInto(targetOne);
            }
        }
    };

    public ProfileViewFlipper(Context context) {
        super(context);
        initialize(context);
    }

    public ProfileViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        // The Handler uses the looper of the thread that builds the view, so both posted tasks run
        // on that thread.
        handler = new Handler();
        random = new Random();
        displayedIndex = 0;

        setInAnimation(context, R.anim.fade_in_profile);
        setOutAnimation(context, R.anim.fade_out_profile);

        firstView = new KenBurnsView(context);
        secondView = new KenBurnsView(context);

        targetOne = new ImageTarget(firstView);
        targetTwo = new ImageTarget(secondView);

        // Set each kenburnsview to fill the parent view
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        firstView.setLayoutParams(params);
        secondView.setLayoutParams(params);

        // Child order matters: displayedIndex and showNext/showPrevious assume firstView is index 0 and
        // secondView is index 1.
        addView(firstView);
        addView(secondView);

        // Placeholders are set first so both children show something before the network loads
        // started in attachListeners complete.
        setFirstSetOfImages(context);
        attachListeners();
    }

    public void setConnectionStatusChanged(boolean status) {
        // Don't do any logic if the status hasn't actually changed
        if (connected == status) { return; }

        connected = status;

        if (!connected) {
            // No network so no point to continue cycling images.
            stopFlipping();
        } else {
            // Becoming connected flips at once, then schedules the load and the next flip.
            startFlipping();
        }
    }

    private void setFirstSetOfImages(Context context) {

        // Each child gets its own random pick, so the two placeholders can be the same image.
        final Bitmap bitmapOne = downscale((BitmapDrawable) ContextCompat
                .getDrawable(context, getRandomErrorImage()));

        final Bitmap bitmapTwo = downscale((BitmapDrawable) ContextCompat
                .getDrawable(context, getRandomErrorImage()));

        firstView.setImageBitmap(bitmapOne);
        secondView.setImageBitmap(bitmapTwo);
    }

    private void attachListeners() {
        setTransitionListener(firstView);
        setTransitionListener(secondView);

        // Both children request a first network image at once, whatever the connection status.
        loadImageInto(targetOne);
        loadImageInto(targetTwo);
    }

    public final void stopFlipping() {
        handler.removeCallbacks(loadTask);
        handler.removeCallbacks(advanceTask);
    }

    public final void startFlipping() {
        // Toggle between 0 and 1 between cycles
        if (displayedIndex == 0) {
            displayedIndex = 1;
            ProfileViewFlipper.this.showNext();
        } else {
            displayedIndex = 0;
            ProfileViewFlipper.this.showPrevious();
        }

        // Clearing pending tasks before posting leaves exactly one load and one advance queued,
        // even when startFlipping runs again from setConnectionStatusChanged.
        stopFlipping();
        handler.postDelayed(loadTask, 5 * ONE_SECOND);
        handler.postDelayed(advanceTask, 10 * ONE_SECOND);
    }

    private void loadImageInto(Target target) {

        final Context context = getContext();
        // A null or empty URL skips the load, and the target keeps its current image.
        final String imageUrl = RecipeStore.getRandomImageUrl(context);

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageLoader.Builder builder = ImageLoader.newBuilder(context);
        builder.url = imageUrl;
        builder.errorResId = getRandomErrorImage();

        builder.fallbackTarget = target;

        builder.load();
    }

    private int getRandomErrorImage() {
        // nextInt(4) returns 0 to 3, so any of the four errorImages entries can be picked.
        int index = random.nextInt(errorImages.length);
        return errorImages[index];
    }

    private void setTransitionListener(final KenBurnsView kenburnsview) {
        kenburnsview.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(com.flaviofaria.kenburnsview.Transition transition) {
            }

            @Override
            public void onTransitionEnd(com.flaviofaria.kenburnsview.Transition transition) {
                // Pauses the view's motion as soon as a pan ends.
                kenburnsview.pause();
            }
        });
    }

    /**
     * Makes a smaller copy in three steps: re-encode as JPEG at quality 50, decode back as RGB_565
     * (2 bytes per pixel), then scale to 60% of the original size. For example, 1000x800 becomes
     * 600x480, with fractions truncated.
     */
    private static Bitmap downscale(BitmapDrawable bitmapDrawable) {
        // Scale down in the y and x direction by 0.6.
        final float possibleReductionPercent = 0.6f;

        Bitmap bitmap = bitmapDrawable.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);

        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        Bitmap resizedBitmap = BitmapFactory.decodeStream(is, null, options);

        resizedBitmap = Bitmap.createScaledBitmap(
                resizedBitmap,
                (int) (width * possibleReductionPercent),
                (int) (height * possibleReductionPercent), false);

        return resizedBitmap;
    }

    /**
     * A Glide target that downscales the loaded or error drawable and puts it into one
     * KenBurnsView; both paths cast the drawable to BitmapDrawable.
     */
    private final class ImageTarget extends SimpleTarget<Object> {

        private KenBurnsView targetView;

        ImageTarget(KenBurnsView view) {
            super();
            targetView = view;
        }

        @Override
        public void onResourceReady(Object drawable, Transition<? super Object> transition) {

            final Bitmap bitmap = downscale((BitmapDrawable) drawable);

            if (targetView != null) {
                targetView.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);

            // On failure the error drawable supplied by the loader is shown instead, so the view
            // still gets a new image.
            final Bitmap bitmap = downscale((BitmapDrawable) errorDrawable);

            if (targetView != null) {
                targetView.setImageBitmap(bitmap);
            }
        }
    }
}
