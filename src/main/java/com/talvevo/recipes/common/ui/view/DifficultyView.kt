/*
 * Displays recipe difficulty as three cook icons, drawn in the category's full color up to the
 * difficulty level and in its 50% color beyond it. Every constructor inflates view_level_layout
 * into this layout, binds the icon and divider views, and sizes them from the widthIcon and
 * widthSpace attributes, so the bound views exist before showDifficulty can be called. Each
 * showDifficulty call builds two new drawables and sets each one on every icon that needs it.
 */
package com.talvevo.recipes.common.ui.view

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.talvevo.recipes.R
import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory

class DifficultyView : LinearLayout {

    @BindView(R.id.iv_easy)
    lateinit var ivDifficultyEasy: ImageView

    @BindView(R.id.iv_medium)
    lateinit var ivDifficultyMedium: ImageView

    @BindView(R.id.iv_hard)
    lateinit var ivDifficultyHard: ImageView

    @BindView(R.id.v_divider1)
    lateinit var vDivider1: View

    @BindView(R.id.v_divider2)
    lateinit var vDivider2: View

    /**
     * With no attributes, icon size and spacing both read as 0 px.
     */
    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * defStyleAttr is not passed on to obtainStyledAttributes, so a style supplied this way does
     * not set widthIcon or widthSpace.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    fun showDifficulty(difficulty: Difficulty, category: RecipeCategory) {
        // Full category color marks the levels reached; MEDIUM, for example, uses it for the first
        // two icons.
        val coloredCookIcon = VectorDrawableCompat.create(context.resources, R.drawable.ic_vector_cook_white, context.theme)
                ?.let { DrawableCompat.wrap(it).apply { DrawableCompat.setTint(it, ContextCompat.getColor(context, category.primaryColor)) } }
                ?.mutate()

        val greyCookIcon =
                VectorDrawableCompat.create(context.resources, R.drawable.ic_vector_cook_white, context.theme)
                        ?.let { drawable ->
                            DrawableCompat.wrap(drawable).also {
                                // This when is used as an expression and so must cover every
                                // RecipeCategory value; adding a category requires a matching 50%
                                // color here.
                                val colorRes = when (category) {
                                    RecipeCategory.APPETIZERS -> R.color.appetizers_50percent
                                    RecipeCategory.FIRST_COURSES -> R.color.first_courses_50percent
                                    RecipeCategory.MAIN_COURSES -> R.color.main_courses_50percent
                                    RecipeCategory.SIDE_DISHES -> R.color.side_dishes_50percent
                                    RecipeCategory.DESSERTS -> R.color.desserts_50percent
                                    RecipeCategory.VEGETARIAN_DISHES -> R.color.vegetarian_dishes_50percent
                                    RecipeCategory.CHEAP_DISHES -> R.color.cheap_dishes_50percent
                                    RecipeCategory.PIZZA -> R.color.pizza_50percent
                                    RecipeCategory.UNCATEGORISED -> R.color.color_primary_50percent
                                }

                                // The tint is set on the unwrapped drawable, while the wrapper is
                                // what the icons show.
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
                            }
                        }
                        ?.mutate()

        // The same drawable instance can sit in several ImageViews at once; HARD, for example,
        // shows coloredCookIcon three times.
        when (difficulty) {
            Difficulty.EASY -> {
                ivDifficultyEasy.setImageDrawable(coloredCookIcon)
                ivDifficultyMedium.setImageDrawable(greyCookIcon)
                ivDifficultyHard.setImageDrawable(greyCookIcon)
            }
            Difficulty.MEDIUM -> {
                ivDifficultyEasy.setImageDrawable(coloredCookIcon)
                ivDifficultyMedium.setImageDrawable(coloredCookIcon)
                ivDifficultyHard.setImageDrawable(greyCookIcon)
            }
            Difficulty.HARD -> {
                ivDifficultyEasy.setImageDrawable(coloredCookIcon)
                ivDifficultyMedium.setImageDrawable(coloredCookIcon)
                ivDifficultyHard.setImageDrawable(coloredCookIcon)
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // With 0 for defStyleAttr and defStyleRes, only the XML attributes and the theme supply
        // the widths, and missing ones default to 0 px.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DifficultyView, 0, 0)
        val widthIcon = attributes.getDimensionPixelSize(R.styleable.DifficultyView_widthIcon, 0)
        val widthSpace = attributes.getDimensionPixelSize(R.styleable.DifficultyView_widthSpace, 0)
        attributes.recycle()

        // Inflated without attaching, then added explicitly, so the WRAP_CONTENT params set here
        // are the ones the child keeps.
        val view = LayoutInflater.from(context).inflate(R.layout.view_level_layout, this, false)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.addView(view)

        // Binding has to follow addView because the @BindView targets live inside the inflated
        // layout, and setSizeToIcons and setSpacing below dereference them.
        ButterKnife.bind(this)

        setSizeToIcons(widthIcon)
        setSpacing(widthSpace)
    }

    /**
     * Gives each icon a square box; a widthIcon of 24 px makes every icon 24 by 24. The existing
     * params objects are changed in place.
     */
    private fun setSizeToIcons(width: Int) {
        val params1 = ivDifficultyEasy.layoutParams
        params1.width = width
        params1.height = width

        val params2 = ivDifficultyMedium.layoutParams
        params2.width = width
        params2.height = width

        val params3 = ivDifficultyHard.layoutParams
        params3.width = width
        params3.height = width
    }

    /**
     * Only the dividers' widths are changed; their heights stay as set in the inflated layout.
     */
    private fun setSpacing(width: Int) {
        vDivider1.layoutParams.width = width
        vDivider2.layoutParams.width = width
    }
}
