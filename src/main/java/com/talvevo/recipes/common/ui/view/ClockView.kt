/*
 * Shows a clock icon tinted in a recipe category's primary color; tintForCategory builds a new
 * drawable on every call and sets it as the image.
 */
package com.talvevo.recipes.common.ui.view

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.util.AttributeSet
import android.widget.ImageView
import com.talvevo.recipes.R
import com.talvevo.recipes.data.model.RecipeCategory

class ClockView : ImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * mutate() gives this drawable its own state, so the tint does not reach other drawables
     * loaded from the same resource.
     */
    fun tintForCategory(category: RecipeCategory) {
        // the tint is applied to the unwrapped drawable, the wrapped one is shown
        val drawable = VectorDrawableCompat.create(context.resources, R.drawable.ic_vector_clock_white, context.theme)?.mutate()
                ?.let { DrawableCompat.wrap(it).apply { DrawableCompat.setTint(it, ContextCompat.getColor(context, category.primaryColor)) } }

        // If the vector cannot be created, drawable is null and the image is cleared.
        setImageDrawable(drawable)
    }
}
