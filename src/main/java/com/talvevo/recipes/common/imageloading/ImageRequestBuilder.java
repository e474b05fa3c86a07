package com.talvevo.recipes.common.imageloading;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Request builder handed out by {@link ImageRequestManager}.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in this package, such as ImageRequestManager.as(), can create
     * these builders.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager,
                             Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Returns this builder's own type so copies keep it.
    @Override
    public final ImageRequestBuilder<TranscodeType> clone() {
        // The cast depends on the copy being made from this object's own class.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
