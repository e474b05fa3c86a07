/*
 * Glide request options typed for the app. The apply and clone overrides cast the base results
 * back, so chained calls and copies keep the ImageRequestOptions type.
 */
package com.talvevo.recipes.common.imageloading;

import com.bumptech.glide.request.RequestOptions;

// Request options typed for the app's image requests
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final ImageRequestOptions apply(RequestOptions options)
    {
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public final ImageRequestOptions clone()
    {
        return (ImageRequestOptions) super.clone();
    }
}
