/*
 * Image view that crossfades to each non-null bitmap set on it. When it is detached while showing
 * an AnimationDrawable, it stops the animation and clears the Glide request for this view.
 */
package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.talvevo.recipes.common.imageloading.ImageRequestManager;
import com.bumptech.glide.Glide;

public class GlideImageView extends AppCompatImageView {

	public GlideImageView(Context context) {
		this(context, null);
	}

	public GlideImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only an animated drawable triggers the stop and the Glide clear; other drawables are
		// left as they are.
		Drawable preDraw = getDrawable();
		if (preDraw instanceof AnimationDrawable) {
			((AnimationDrawable) preDraw).stop();
			((ImageRequestManager) Glide.with(getContext())).clear(this);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// A null bitmap is ignored and the current image is kept, whereas
		// setImageBitmapWithoutAnimation passes null through to the superclass.
		if (bm == null) return;

		CrossfadeDrawable.crossfadeTo(this, getContext(), bm);
	}

	public void setImageBitmapWithoutAnimation(Bitmap bm) {
		super.setImageBitmap(bm);
	}
}
