/*
 * Implements bi so that its a(Bitmap, aq) passes the bitmap to a BitmapSaveTask running on a new
 * thread, which saves it and passes the callback on to ImageStorage. a(Drawable) calls the
 * callback with null straight away, and b(Drawable) does nothing. The fields are package-visible
 * so that BitmapSaveTask can read them.
 */
package com.talvevo.recipes.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.b.aq;
import com.a.b.bi;

final class ShareImageTarget implements bi
{
    final Context context;
    final String name;
    final FileCallback callback;
    final String title;

    ShareImageTarget(Context context, String name, FileCallback callback, String title)
    {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public void a(Bitmap bitmap, aq lf)
    {
        final BitmapSaveTask saveTask = new BitmapSaveTask(this, bitmap);
        // Each call starts its own thread, so the save runs off the calling thread.
        new Thread(saveTask).start();
    }

    @Override
    public void a(Drawable drawable)
    {
        // A null callback is skipped here.
        if (callback != null)
        {
            callback.onFileReady(null);
        }
    }

    @Override
    public void b(Drawable drawable)
    {
        // no loading state, ignored
    }
}
