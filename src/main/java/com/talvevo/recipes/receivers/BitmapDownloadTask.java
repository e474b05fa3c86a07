/*
 * Downloads an image URL on an AsyncTask worker thread and writes the decoded bitmap and a 64 dp
 * square copy into fields of the owning PushNotificationBroadcastReceiver. The receiver runs it
 * through execute().get() and then reads those fields, rather than the task result, to build its
 * notification.
 */
package com.talvevo.recipes.receivers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class BitmapDownloadTask extends AsyncTask<Void, Void, Bitmap> {

    private String url;
    private Context context;

    final PushNotificationBroadcastReceiver receiver;

    public BitmapDownloadTask(final PushNotificationBroadcastReceiver receiver, final Context context, final String url) {
        super();
        this.receiver = receiver;
        this.url = url;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(final Void... params) {
        return decodeIcon(params);
    }


    protected Bitmap decodeIcon(final Void... params) {
        try (final InputStream is = new URL(url).openStream()) {
            receiver.largeBitmap = BitmapFactory.decodeStream(is);
            if (receiver.largeBitmap != null) {
                final float density = context.getResources().getDisplayMetrics().density;
                // Converts 64 dp to pixels, rounded to the nearest pixel: at density 2.0, 64 * 2.0
                // + 0.5 = 128.5, which truncates to 128.
                final int targetSize = (int) (64 * density + 0.5f);
                receiver.iconBitmap = Bitmap.createScaledBitmap(receiver.largeBitmap, targetSize, targetSize, true);
            } else {
                return null;
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // If an IOException is caught, nothing is assigned here, so this returns whatever
        // iconBitmap the receiver already held.
        return receiver.iconBitmap;
    }

    @Override
    protected void onPostExecute(final Bitmap result) {
        showBitmap(result);
    }

    protected void showBitmap(final Bitmap result) {
        super.onPostExecute(result);
    }
}
