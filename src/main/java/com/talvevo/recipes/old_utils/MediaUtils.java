/*
 * Creates timestamp-named temporary JPEG files, tells the media scanner about saved pictures, and
 * loads image bytes from a content Uri. loadScaledImageBytes decodes the full bitmap first; only
 * when it is wider than the limit is it scaled and recompressed as JPEG at quality 90, otherwise
 * the original stream bytes are returned. An IOException is printed and yields null, and a null
 * input stream gives null too.
 */
package com.talvevo.recipes.old_utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talvevo.recipes.data.model.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MediaUtils {

    /**
     * The file lands in the external storage root, so that storage must be mounted and writable.
     */
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String fileExtension = ".jpg";
        File storageDirectory = Environment.getExternalStorageDirectory();

        // createTempFile inserts a generated part between prefix and suffix, so names stay unique
        // within the same second.
        return File.createTempFile(imageFileName, fileExtension, storageDirectory);
    }

    public static void notifyMediaScanner(Context context, String path) {
        // If the app's SDK/API is at least 4.4 KitKat, we can send a message to initiate
        // a scan of gallery images
        if (DeviceUtils.isKitKatOrAbove()) {
            // Asks for a scan of just this one file.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            File pictureFile = new File(path);
            Uri pictureUri = Uri.fromFile(pictureFile);
            mediaScanIntent.setData(pictureUri);
            context.sendBroadcast(mediaScanIntent);
        } else {
            // The older path announces the whole external storage as mounted, which rescans all of
            // it rather than just this file.
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory())));
        }
    }

    public static byte[] loadScaledImageBytes(Context context, Uri imagePath, Size maxSize) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // The full-size bitmap is decoded even when it is returned unscaled.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imagePath);

            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            int maxWidth = maxSize.getWidth();
            int maxHeight = maxSize.getHeight();

            // Only the width decides; a wider image is scaled down to fit maxWidth by maxHeight,
            // keeping its proportions.
            if (originalWidth > maxWidth) {
                // A 4000 by 3000 image with a 1000 by 1000 limit gets scale min(0.25, 0.333) =
                // 0.25 and becomes 1000 by 750.
                float scale = Math.min((float) maxWidth / originalWidth,
                        (float) maxHeight / originalHeight);
                // The false flag turns off bilinear filtering while scaling.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                        Math.round(originalWidth * scale), Math.round(originalHeight * scale), false);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

                return stream.toByteArray();
            } else {
                // The unscaled branch returns the original encoded bytes, so the source format is
                // kept.
                InputStream input = contentResolver.openInputStream(imagePath);
                if (input != null) {
                    try {
                        return readStream(input);
                    } finally {
                        // Closing in finally releases the stream even if reading fails.
                        input.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        for (int i; (i = is.read(buffer)) != -1;) {
            bo.write(buffer, 0, i);
        }

        return bo.toByteArray();
    }
}
