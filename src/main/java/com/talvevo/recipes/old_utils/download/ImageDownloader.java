package com.talvevo.recipes.old_utils.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a loaded image as a jpg in the cache folder, so that it can be shared.
 */
public final class ImageDownloader {

    private ImageDownloader() {
    }

    /**
     * @return a Glide target that writes the image to a file named after the url and hands the file,
     * or null when the image could not be loaded or saved, to the callback.
     */
    public static Target<Object> downloadImage(Context context, String url, final FileCallback callback) {
        final File file = new File(context.getCacheDir(), Integer.toHexString(url.hashCode()) + ".jpg");
        return new SimpleTarget<Object>() {
            @Override
            public void onResourceReady(Object resource, @Nullable Transition<? super Object> transition) {
                if (!(resource instanceof BitmapDrawable)) {
                    callback.onFileReady(null);
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    callback.onFileReady(file);
                } catch (IOException e) {
                    callback.onFileReady(null);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFileReady(null);
            }
        };
    }
}
