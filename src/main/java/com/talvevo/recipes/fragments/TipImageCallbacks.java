/*
 * Lets a host load a tip's image into an ImageView and supply the position callbacks used while
 * scrolling.
 */
package com.talvevo.recipes.fragments;

import android.widget.ImageView;

import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.sdk.model.Tip;

public interface TipImageCallbacks {

    void loadTipImage(final ImageView imageView, final Tip tip);

    PositionCallbacks getScrollCallbacks();
}
