package com.talvevo.recipes.common.imageloading;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

// Static entry points that hand out the app's typed request managers
public final class GlideLoader
{

    public static ImageRequestManager with(Context context)
    {
        // The cast holds only when Glide returns an ImageRequestManager. Any other RequestManager
        // throws ClassCastException.
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(View view)
    {
        return (ImageRequestManager) Glide.with(view);
    }
}
