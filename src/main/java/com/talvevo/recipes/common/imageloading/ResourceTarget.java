/*
 * Glide calls onResourceReady when a load succeeds, and the drawable is passed on to onImageSet.
 * The base onImageSet does nothing, so subclasses override it to use the image.
 */
package com.talvevo.recipes.common.imageloading;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that hands the loaded drawable to onImageSet.
 */
public class ResourceTarget<T extends Drawable> extends SimpleTarget<T> {

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        onImageSet(resource);
    }

    public void onImageSet(Drawable drawable) {
    }
}
