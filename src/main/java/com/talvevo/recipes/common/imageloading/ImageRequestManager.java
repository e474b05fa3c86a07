/*
 * Glide request manager that keeps every request in the app's own types. Load calls return
 * ImageRequestBuilder, because the builder factory method as is overridden to create one. Options
 * set on the manager are stored as ImageRequestOptions, so later requests see the app's options
 * type.
 */
package com.talvevo.recipes.common.imageloading;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

// Request manager that builds ImageRequestBuilder instances
public final class ImageRequestManager extends RequestManager
{

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                  Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final ImageRequestBuilder<Drawable> load(String string)
    {
        // The cast holds because Glide's load goes through as, which below always returns an
        // ImageRequestBuilder.
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public final ImageRequestBuilder<Drawable> load(Object model)
    {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected final void setRequestOptions(RequestOptions options)
    {
        // Options already of the app type are passed on as they are. Anything else is copied into
        // a fresh ImageRequestOptions through apply.
        if (options instanceof ImageRequestOptions)
        {
            super.setRequestOptions((ImageRequestOptions) options);
        }
        else
        {
            // Plain options are wrapped so the app's options type is always applied.
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }

    @Override
    public final RequestBuilder as(Class resourceClass)
    {
        // Every builder, whatever the resource class, is an ImageRequestBuilder bound to this
        // manager, its Glide instance and its context.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }
}
