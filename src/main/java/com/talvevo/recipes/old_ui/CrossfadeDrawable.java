/*
 * Replaces an ImageView's image with a bitmap that fades in over 200 ms on top of what the view
 * showed before. crossfadeTo captures the old drawable and installs the new one. Each draw then
 * computes the elapsed fraction since construction, paints the old drawable, and paints the bitmap
 * at a proportional alpha until the fraction reaches 1. Alpha, color filter and bounds changes are
 * passed on to the old drawable so both layers match during the fade.
 */
package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * A Drawable that will fade itself into existence over a period of 200ms
 */

final class CrossfadeDrawable extends BitmapDrawable {

    /**
     * The drawable the view showed before; it is painted under the fading bitmap and dropped once
     * the fade ends.
     */
    private Drawable previousDrawable;
    /**
     * The alpha the bitmap settles at; during the fade the drawn alpha scales from 0 up to this
     * value.
     */
    private int targetAlpha = 0xFF;
    private boolean fading;
    private long startTime;

    private CrossfadeDrawable(Context context, Bitmap image, Drawable previousDrawable) {
        super(context.getResources(), image);
        this.previousDrawable = previousDrawable;
        fading = true;
        // The clock starts at construction, so the fade is timed from when crossfadeTo creates the
        // drawable, not from the first draw.
        startTime = SystemClock.uptimeMillis();
    }

    static void crossfadeTo(ImageView imageView,
                            Context context, Bitmap image) {

        // A null or recycled bitmap is ignored, and the view keeps its current image.
        if (image != null && !image.isRecycled()) {
            Drawable previousDrawable = imageView.getDrawable();
            // A running frame animation is stopped so it stops advancing while it sits underneath
            // the fade.
            if (previousDrawable instanceof AnimationDrawable) {
                AnimationDrawable previousAnim = (AnimationDrawable) previousDrawable;
                previousAnim.stop();
            }

            CrossfadeDrawable drawable = new CrossfadeDrawable(context, image, previousDrawable);
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!fading) {
            // draw drawable as normal
            super.draw(canvas);
            return;
        }

        // interpolation between the two drawables
        float normalized = (float) (SystemClock.uptimeMillis() - startTime) / 200.0f;
        // Example: 150 ms after construction normalized is 0.75, so with targetAlpha 255 the
        // bitmap is drawn at alpha 191; at 200 ms or later the fade is treated as finished.
        if (normalized >= 1.0f) {
            // completed crossfade
            fading = false;
            previousDrawable = null;
            super.draw(canvas);
            return;
        }

        // draw as much of the previous drawable as necessary
        if (previousDrawable != null) {
            previousDrawable.draw(canvas);
        }

        // draw the new one on top of it
        super.setAlpha((int) ((float) targetAlpha * normalized));
        super.draw(canvas);
        // Restores the target alpha after the scaled draw so the stored alpha is not left at the
        // partial value.
        super.setAlpha(targetAlpha);
    }

    @Override
    public void setAlpha(int alpha) {
        // remembered so that it is used later in the fade
        targetAlpha = alpha;
        if (previousDrawable != null) {
            previousDrawable.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (previousDrawable != null) {
            previousDrawable.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Keeps the old drawable the same size as the new one so the two layers overlap exactly.
        if (previousDrawable != null) {
            previousDrawable.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }
}
