/*
 * Runnable that saves a bitmap for a ShareImageTarget; the target runs it on a new thread. A null
 * bitmap is skipped and the callback is not called. Otherwise, external storage is used when it is
 * mounted and app-private storage when it is not, and the target's callback goes to ImageStorage.
 */
package com.talvevo.recipes.share;

import android.graphics.Bitmap;

import com.talvevo.recipes.ui2.ImageStorage;

class BitmapSaveTask implements Runnable
{
    final ShareImageTarget target;
    final Bitmap bitmap;

    BitmapSaveTask(ShareImageTarget target, Bitmap bitmap)
    {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        if (bitmap != null)
        {
            // if no external is available, use local
            if (!ImageStorage.isExternalStorageMounted())
            {
                // The private save takes the context and name but not the title; the external save
                // takes the title but not the context.
                ImageStorage.saveBitmapPrivate(target.context, bitmap, target.name, target.callback);
            }
            else
            {
                ImageStorage.saveBitmapExternal(bitmap, target.title, target.name, target.callback);
            }
        }
    }
}
