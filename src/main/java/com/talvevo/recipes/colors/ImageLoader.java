/*
 * Loads an image into an ImageView or a custom Glide target through a builder. The Builder
 * collects the URL, placeholder, center-crop flag and target, then load() copies them into an
 * ImageLoader and picks a source. URLs that start with the recipe images folder name are resolved
 * to a Firebase Storage reference, and all others go to Glide as they are. buildRequest then
 * applies the options and starts the request.
 */
package com.talvevo.recipes.colors;

import android.content.Context;
import android.widget.ImageView;

import com.talvevo.recipes.common.imageloading.ImageRequestManager;
import com.talvevo.recipes.data.db.columns.StorageFolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * Loads images with Glide, resolving Firebase Storage URLs of recipe images.
 */
@Deprecated
public final class ImageLoader {

    private Context context;
    private String url;
    private ImageView target;
    private com.bumptech.glide.request.target.Target fallbackTarget;
    /**
     * -1 marks a resource id as unset, so buildRequest skips the matching option.
     */
    private int placeholderResId = -1;
    private int errorResId = -1;
    private boolean centerCrop;

    private ImageLoader(Context context, String url, ImageView target,
                        int placeholderResId, int errorResId, boolean centerCrop,
                        com.bumptech.glide.request.target.Target fallbackTarget) {
        this.context = context;
        this.url = url;
        this.target = target;
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
        this.centerCrop = centerCrop;
        this.fallbackTarget = fallbackTarget;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Each apply returns a new request builder, so the result is reassigned before the next option
     * is added. An ImageView target, when the field holds one, takes precedence; otherwise the
     * request goes into the custom Glide target.
     */
    private void buildRequest(RequestBuilder requestBuilder) {
        if (placeholderResId != -1) {
            requestBuilder = requestBuilder.apply(com.bumptech.glide.request.RequestOptions.placeholderOf(placeholderResId));
        }
        if (errorResId != -1) {
            requestBuilder = requestBuilder.apply(com.bumptech.glide.request.RequestOptions.errorOf(errorResId));
        }
        if (centerCrop) {
            requestBuilder = requestBuilder.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());
        }
        if (target != null) {
            requestBuilder.into(target);
        } else {
            requestBuilder.into(fallbackTarget);
        }
    }

    public static final class Builder {

        private Context context;
        public String url;
        public ImageView target;
        public int placeholderResId = -1;
        public int errorResId = -1;
        public boolean centerCrop;
        public com.bumptech.glide.request.target.Target fallbackTarget;

        public Builder(Context context) {
            // Only the application context is kept, so neither the builder nor the Glide request
            // it starts holds on to an Activity.
            this.context = context.getApplicationContext();
        }

        public final Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public final Builder setPlaceholder(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public final Builder useCenterCrop() {
            this.centerCrop = true;
            return this;
        }

        /**
         * Sets the custom Glide target that is used when no ImageView target is set, for callers
         * that handle the loaded resource themselves.
         */
        public final Builder setTarget(com.bumptech.glide.request.target.Target target) {
            this.fallbackTarget = target;
            return this;
        }

        /**
         * setUrl must have been called with a non-null URL, since the URL's prefix is checked
         * before anything loads.
         */
        public final void load() {
            ImageLoader imageLoader = new ImageLoader(context, url, target, placeholderResId, errorResId,
                    centerCrop, fallbackTarget);

            FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();

            if (imageLoader.url.startsWith(StorageFolder.recipeImagesFolderName())) {
                // Any exception while resolving the storage reference or building the request is
                // printed and no request is made, so not even the placeholder is shown.
                try {
                    StorageReference storageReference = firebaseStorage.getReferenceFromUrl(imageLoader.url);
                    RequestBuilder builder = ((ImageRequestManager) Glide.with(imageLoader.context)).load(storageReference);
                    imageLoader.buildRequest(builder);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RequestBuilder builder = ((ImageRequestManager) Glide.with(imageLoader.context)).load(imageLoader.url);
                imageLoader.buildRequest(builder);
            }
        }
    }
}
