package com.talvevo.recipes.old_utils.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.talvevo.recipes.share.FileCallback;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a downloaded image to a file for sharing.
 */
public final class ImageDownloader {

    /**
     * The returned target writes the image as a JPEG in the app's external cache folder (the
     * internal one when there is none) and hands the file to the callback, or null when the image
     * could not be loaded or written.
     */
    public static Target<Drawable> downloadImage(final Context context, final String url,
                                                 final FileCallback callback) {
        return new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                File file = null;
                if (resource instanceof BitmapDrawable) {
                    File folder = context.getExternalCacheDir() != null
                            ? context.getExternalCacheDir() : context.getCacheDir();
                    file = new File(folder, "shared_recipe_image.jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        ((BitmapDrawable) resource).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (IOException e) {
                        file = null;
                    }
                }
                callback.onFileReady(file);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onFileReady(null);
            }
        };
    }

    private ImageDownloader() {
    }
}
