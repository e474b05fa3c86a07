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
import com.bumptech.glide.e.a.f;
import com.bumptech.glide.e.a.h;
import com.flaviofaria.kenburnsview.a_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * Helper class for updating and cycling the profile images
 */

public class ProfileViewFlipper extends ViewFlipper {

    /**
     * Milliseconds; the cycle delays in advance() are multiples of this.
     */
    public static final int ONE_SECOND = 1000;

    public a_2 imageOne;
    public a_2 imageTwo;
    public boolean connected;

    private h targetOne;
    private h targetTwo;

    /**
     * 0 while imageOne (child 0) is shown, 1 while imageTwo (child 1) is shown.
     */
    public int phase;
    public int counter;

    private Handler handler;
    private Random random;

    private int[] errorImages = {
            R.drawable.ic_profile_error1,
            R.drawable.ic_profile_error2,
            R.drawable.ic_profile_error3,
            R.drawable.ic_profile_error4
    };

    /**
     * Re-checks connected so a queued flip never runs after the connection has dropped.
     */
    private Runnable advanceTask = new Runnable() {
        @Override
        public void run() {
            if (connected) {
                advance();
            }
        }
    };

    /**
     * Loads into whichever view is hidden, so the new image is ready before the next flip reveals
     * it.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            if (phase == 0) {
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
        handler = new Handler();
        random = new Random();
        // Starts at 0 to match the first added child, which ViewFlipper displays first.
        phase = 0;

        setInAnimation(context, R.anim.fade_in_profile);
        setOutAnimation(context, R.anim.fade_out_profile);

        imageOne = new a_2(context);
        imageTwo = new a_2(context);

        targetOne = new ImageTarget(imageOne);
        targetTwo = new ImageTarget(imageTwo);

        // Set each kenburnsview to fill the parent view
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageOne.setLayoutParams(params);
        imageTwo.setLayoutParams(params);

        // Child order matters: phase and showNext/showPrevious assume imageOne is index 0 and
        // imageTwo is index 1.
        addView(imageOne);
        addView(imageTwo);

        // Placeholder error images stay visible until the first remote loads arrive.
        setFirstSetOfImages(context);
        attachListeners();
    }

    public void setConnectionStatusChanged(boolean status) {
        // Don't do any logic if the status hasn't actually changed
        if (connected == status) { return; }

        connected = status;

        if (!connected) {
            // No network so no point to continue cycling images.
            stopCycling();
        } else {
            // Flips right away, then schedules the regular cycle.
            advance();
        }
    }

    private void setFirstSetOfImages(Context context) {

        final WeakReference<Bitmap> bitmapOne = new WeakReference<>(downscale((BitmapDrawable) ContextCompat
                .getDrawable(context, getRandomErrorImage())));

        final WeakReference<Bitmap> bitmapTwo = new WeakReference<>(downscale((BitmapDrawable) ContextCompat
                .getDrawable(context, getRandomErrorImage())));

        imageOne.setImageBitmap(bitmapOne.get());
        imageTwo.setImageBitmap(bitmapTwo.get());
    }

    private void attachListeners() {
        setTransitionListener(imageOne);
        setTransitionListener(imageTwo);

        // Both views get a load at startup, but cycling only begins once
        // setConnectionStatusChanged(true) calls advance.
        loadImageInto(targetOne);
        loadImageInto(targetTwo);
    }

    /**
     * Has no effect when nothing is queued.
     */
    public final void stopCycling() {
        handler.removeCallbacks(loadTask);
        handler.removeCallbacks(advanceTask);
    }

    /**
     * Each call flips once and restarts the timeline: load into the hidden view at 5 s, flip again
     * at 10 s.
     */
    public final void advance() {
        // Toggle between 0 and 1 between cycles
        if (phase == 0) {
            phase = 1;
            ProfileViewFlipper.this.showNext();
        } else {
            phase = 0;
            ProfileViewFlipper.this.showPrevious();
        }

        // Clears earlier posts so repeated calls never leave more than one of each task queued.
        stopCycling();
        handler.postDelayed(loadTask, 5 * ONE_SECOND);
        handler.postDelayed(advanceTask, 10 * ONE_SECOND);
    }

    private void loadImageInto(h target) {

        final Context context = getContext();
        final String imageUrl = RecipeStore.getRandomImageUrl(context);

        // With no URL no request is made and the target keeps its current image.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageLoader.Builder builder = ImageLoader.newBuilder(context);
        builder.url = imageUrl;
        // A fresh random placeholder for each request, used if the load fails.
        builder.errorResId = getRandomErrorImage();

        builder.fallbackTarget = target;

        builder.load();
    }

    private int getRandomErrorImage() {
        int index = random.nextInt(errorImages.length);
        return errorImages[index];
    }

    private void setTransitionListener(final a_2 kenburnsview) {
        kenburnsview.setTransitionListener(new a_2.a_3() {
            @Override
            public void a() {
                kenburnsview.a = true;
            }
        });
    }

    /**
     * Re-encodes as JPEG at quality 50, decodes as RGB_565 (2 bytes per pixel), then scales each
     * side to 60%; e.g. 1000x800 becomes 600x480.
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

        // The (int) cast truncates: 333 px gives 199. A 1 px side truncates to 0, which
        // createScaledBitmap rejects with IllegalArgumentException.
        resizedBitmap = Bitmap.createScaledBitmap(
                resizedBitmap,
                (int) (width * possibleReductionPercent),
                (int) (height * possibleReductionPercent), false);

        return resizedBitmap;
    }

    /**
     * Receives load results for one view; success and error drawables are both downscaled before
     * display.
     */
    private final class ImageTarget extends f {

        private a_2 targetView;

        ImageTarget(a_2 view) {
            super();
            targetView = view;
        }

        @Override
        public void a(Object drawable) {

            // The cast requires a BitmapDrawable; any other Drawable throws ClassCastException.
            final WeakReference<Bitmap> bitmap = new WeakReference<>(downscale((BitmapDrawable) drawable));

            if (targetView != null) {
                targetView.setImageBitmap(bitmap.get());
            }
        }

        @Override
        public void a(Drawable errorDrawable) {
            super.a(errorDrawable);

            final WeakReference<Bitmap> bitmap = new WeakReference<>(downscale((BitmapDrawable) errorDrawable));

            if (targetView != null) {
                targetView.setImageBitmap(bitmap.get());
            }
        }
    }
}
