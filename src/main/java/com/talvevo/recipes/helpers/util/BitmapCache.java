package com.talvevo.recipes.helpers.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds a single shared Bitmap.
 */
public final class BitmapCache {

    private static BitmapCache instance;
    public Bitmap bitmap;

    private BitmapCache() {}

    /**
     * Singleton
     *
     * @return instance of BitmapCache
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Deletes the Bitmap data
     */
    public final void recycle() {
        // Clearing the field after recycling means a second call does nothing instead of touching
        // a recycled Bitmap.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * @param options BitmapFactory options of original bitmap
     * @param reqWidth Desired width
     * @param reqHeight Desired height
     * @return inSampleSize to reduce original Bitmap by
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Stays 1 when the image already fits. Example: 4000x3000 with 1000x1000 requested halves
        // to 2000x1500; with 1 both exceed the request so it doubles to 2, then 750 is not above
        // 1000, so 2 is returned.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2
            // and keeps both height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

}
