/*
 * Tints views from color resources: setVectorTint loads a vector drawable, tints it and sets it on
 * an ImageView, while setBackgroundTint gives an AppCompatButton a one-color background tint.
 */
package com.talvevo.recipes.common.viewutil

import android.content.res.ColorStateList
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatButton
import android.widget.ImageView
import com.talvevo.recipes.common.usecase.AndroidVersions

fun ImageView.setVectorTint(@DrawableRes drawableRes: Int, color: Int) {
    val resources = context.resources

    val vector = VectorDrawableCompat.create(resources, drawableRes, context.theme)
    // When create returns null, the ImageView keeps its current drawable.
    vector?.let {
        // color is a resource id, resolved here to a color value before tinting.
        DrawableCompat.setTint(it, ContextCompat.getColor(context, color))
        setImageDrawable(it)
    }
}

fun AppCompatButton.setBackgroundTint(@ColorRes colorRes: Int, androidVersionsUseCase: AndroidVersions) {
    val color = ContextCompat.getColor(context, colorRes)
    if (AndroidVersions.isPreLollipop()) {
        // The pre-Lollipop branch goes through ViewCompat and later versions set
        // backgroundTintList directly; both use a single empty state set, which matches every
        // state, so pressed or disabled states get the same color.
        ViewCompat.setBackgroundTintList(this,
                ColorStateList(arrayOf(IntArray(0)), intArrayOf(color)))
    } else {
        backgroundTintList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(color))
    }
}
