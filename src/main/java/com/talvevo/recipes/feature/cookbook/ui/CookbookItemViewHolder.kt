/*
 * Shows one category grid row and acts as the view side of CookbookCategoryPresenter, which it
 * creates in init and which the adapter feeds view models through. On creation it sizes the cells
 * from the screen width and the orientation. The contract callbacks then set texts, the circle
 * tint, image visibility, bitmaps and click targets. imageViews holds the grid images by slot
 * index and is shared by every index-based callback. It is assigned only in clearImages and
 * hideCounter, so one of those must run before any of the index-based callbacks.
 */
package com.talvevo.recipes.feature.cookbook.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.talvevo.recipes.R
import com.talvevo.recipes.common.imageloading.GlideLoader
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.OrientationChecker
import com.talvevo.recipes.common.usecase.ScreenSizeUseCase
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.feature.cookbook.CookbookItemContract
import com.talvevo.recipes.feature.cookbook.presenter.CookbookCategoryPresenter

/**
 * Recipe category grid item ViewHolder
 */
class CookbookItemViewHolder(itemView: View,
                             private val clickListener: CookbookClickListener,
                             loadImageUseCase: CoverImageLoader,
                             configurationUseCase: OrientationChecker,
                             screenSizeUseCase: ScreenSizeUseCase)
    : RecyclerView.ViewHolder(itemView), CookbookItemContract.View {

    //Views
    @BindView(R.id.iv_recipe1)
    lateinit var ivRecipe1: ImageView
    @BindView(R.id.iv_recipe2)
    lateinit var ivRecipe2: ImageView
    @BindView(R.id.iv_recipe3)
    lateinit var ivRecipe3: ImageView
    @BindView(R.id.iv_recipe4)
    lateinit var ivRecipe4: ImageView
    @BindView(R.id.fl_recipe3)
    lateinit var recipe3Container: View
    @BindView(R.id.fl_recipe4)
    lateinit var recipe4Container: View

    @BindView(R.id.tv_recipe3)
    lateinit var tvRecipe3: TextView
    @BindView(R.id.tv_recipe4)
    lateinit var tvRecipe4: TextView
    @BindView(R.id.fl_circle)
    lateinit var flCategoryCook: FrameLayout
    @BindView(R.id.tv_category_name)
    lateinit var tvCategoryName: TextView
    @BindView(R.id.tv_category_teaser)
    lateinit var tvCategoryTeaser: TextView
    @BindView(R.id.ll_header_container)
    lateinit var headerContainer: View

    /**
     * Slots follow the order ivRecipe1 to ivRecipe4. A position passed to an index-based callback
     * must be below the list size, three or four, or indexing throws.
     */
    private lateinit var imageViews: List<ImageView> //Grid imageViews

    //Presenter
    internal lateinit var presenter: CookbookCategoryPresenter
    /**
     * This reads presenter.category when the click happens, so it reports the category bound at
     * that moment.
     */
    private val categoryClickListener = View.OnClickListener {
        presenter.onCategoryItemClickListener.onCategoryClick(presenter.category)
    }
    private val context: Context = itemView.context

    /**
     * Click listener for a single recipe image
     */
    private class RecipeClickListener(private val holder: CookbookItemViewHolder,
                                      private val recipe: Recipe)
        : View.OnClickListener {

        /**
         * Recipe clicks go straight to the holder's clickListener, while category clicks go
         * through the presenter.
         */
        override fun onClick(view: View) {
            holder.clickListener.onRecipeClick(recipe)
        }
    }

    init {
        // This fills the @BindView fields from itemView. They stay uninitialized until it runs, so
        // it comes first.
        ButterKnife.bind(this, itemView)
        presenter = CookbookCategoryPresenter(this, loadImageUseCase, configurationUseCase,
                screenSizeUseCase, clickListener)

        //Initialize view, grid orientation dependent
        val model = presenter.model
        val orientation = presenter.configurationUseCase.isPortrait()
        val columnCount = if (orientation) 3 else 4
        // Portrait uses 3 columns and landscape 4. For example, a 1080 px wide portrait screen
        // gives 1080 / 3 = 360 px square cells. Integer division drops any remainder, so 1000 / 3
        // = 333.
        val itemSize = presenter.screenSizeUseCase.getScreenWidth() / columnCount
        presenter.size = Size(itemSize, itemSize)

        //Number of grid images increases with the column count
        val itemNumber: Int
        // In portrait the model calls clearImages and setItemWidth for 2 images. In landscape it
        // calls hideCounter and both size setters for 3 images.
        if (orientation) {
            itemNumber = 2
            model.clearImages()
            model.setItemWidth(itemSize)
        }else {
            itemNumber = 3
            model.hideCounter()
            model.setItemWidth(itemSize)
            model.setItemHeight(itemSize)
        }
        // The cell size comes first and the image count second, for example (360, 2) in portrait.
        model.notifyItemRangeChanged(itemSize, itemNumber)
    }

    override fun clearImages() {
        // This leaves three slots, so valid positions are 0 to 2.
        recipe4Container.visibility = View.GONE
        imageViews = listOf(ivRecipe1, ivRecipe2, ivRecipe3)
    }

    override fun hideCounter() {
        // This keeps all four slots, so valid positions are 0 to 3, and the third slot's label is
        // hidden.
        tvRecipe3.visibility = View.GONE
        imageViews = listOf(ivRecipe1, ivRecipe2, ivRecipe3, ivRecipe4)
    }

    override fun removeItemAt(position: Int) {
        // position is used as a string resource id for the name text, not as an index.
        tvCategoryName.setText(position)
    }

    override fun setSpanCount(spanCount: Int) {
        // spanCount is used as a string resource id for the teaser text.
        tvCategoryTeaser.setText(spanCount)
    }

    override fun setItemPlaceholder(teaser: Int) {
        //Circle background tinted with the given color resource
        val drawable = ContextCompat.getDrawable(
                flCategoryCook.context, R.drawable.circle)
        // teaser is a color resource id, and SRC_ATOP tints the drawable's opaque pixels with it.
        // If the drawable is null, the background is cleared.
        drawable?.setColorFilter(ContextCompat.getColor(
                flCategoryCook.context,
                teaser), PorterDuff.Mode.SRC_ATOP) //set the color
        ViewCompat.setBackground(flCategoryCook, drawable)
    }

    override fun setItemWidth(value: Int) {
        // Both dimensions of the third image container are set to value, so it stays square.
        // requestLayout then applies the changed params.
        var params = recipe3Container.layoutParams
        params.height = value
        params.width = value
        recipe3Container.requestLayout()
    }

    override fun setItemHeight(value: Int) {
        // This does the same for the fourth container, giving it a square value by value size.
        var params = recipe4Container.layoutParams
        params.height = value
        params.width = value
        recipe4Container.requestLayout()
    }

    override fun notifyItemRangeChanged(itemSize: Int, itemCount: Int) {
        //Set grid images size
        for (pos in 0 until itemCount) {
            val params = this.imageViews[pos].layoutParams
            params.height = itemSize
            params.width = itemSize
            imageViews[pos].requestLayout()
        }
    }

    override fun showCategoryColumns(columns: Int) {
        // This hides slots 0 until columns, and a count of 0 hides nothing.
        for (pos in 0 until columns) {
            imageViews[pos].visibility = View.GONE
        }
    }

    override fun hideEmptyState() {
        // This shows the third label with the plain more string, and showEmptyState does the same
        // with the fourth label.
        tvRecipe3.visibility = View.VISIBLE
        tvRecipe3.text = context.getString(R.string.more)
    }

    override fun showEmptyState() {
        tvRecipe4.visibility = View.VISIBLE
        tvRecipe4.text = context.getString(R.string.more)
    }

    override fun showItemImage(image: BitmapDrawable,
                               pos: Int) {
        imageViews[pos].setImageDrawable(image)
    }

    override fun showImageError(pos: Int) {
        // The view is passed to GlideLoader first, and then its drawable is cleared so no earlier
        // bitmap stays visible.
        GlideLoader.with(context).load(imageViews[pos])
        imageViews[pos].setImageDrawable(null)
    }

    override fun showCounter(leftRecipes: String) {
        // leftRecipes is formatted into more_of_category on the third label, and showCounterLabel
        // does the same on the fourth.
        tvRecipe3.text = context.getString(R.string.more_of_category, leftRecipes)
    }

    override fun showCounterLabel(leftRecipes: String) {
        tvRecipe4.text = context.getString(R.string.more_of_category, leftRecipes)
    }

    override fun hideGrid() {
        // hideGrid, showGrid and showLoadError each only attach the shared category listener. They
        // use the header, the third label and the fourth label respectively.
        headerContainer.setOnClickListener(categoryClickListener)
    }

    override fun showGrid() {
        tvRecipe3.setOnClickListener(categoryClickListener)
    }

    override fun showLoadError() {
        tvRecipe4.setOnClickListener(categoryClickListener)
    }

    override fun showRecipe(recipe: Recipe, pos: Int) {
        // Each call creates a new listener that replaces the slot's earlier one, so the slot
        // reports the most recently given recipe.
        imageViews[pos].setOnClickListener(RecipeClickListener(this, recipe))
    }
}
