/*
 * Shows one home section's recipe models in a RecyclerView, followed by a single full-width footer
 * button whenever at least one recipe is present. The adapter does not check T. The casts in
 * updateRecipes and onBindViewHolder assume the list holds the model type that matches page.
 * getItemViewType returns a HomeFilter ordinal, and onCreateViewHolder and onBindViewHolder turn
 * it back into the layout, holder and binding for that item. Both listeners must be set before the
 * first holder is created. Popular updates are diffed; other sections are replaced, and recycled
 * holders have their presenter disposables cleared.
 */
package com.talvevo.recipes.feature.home.ui

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvevo.recipes.R
import com.talvevo.recipes.helpers.session.SessionManager
import com.talvevo.recipes.common.ContextHolder
import com.talvevo.recipes.common.ui.adapter.SlideAnimationAdapter
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.common.usecase.NumberFormatter
import com.talvevo.recipes.data.model.Gender
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.home.actions.HomeAction
import com.talvevo.recipes.feature.home.actions.HomeFilter
import com.talvevo.recipes.feature.home.actions.HomeSection
import com.talvevo.recipes.feature.home.factory.HomeDimens
import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel
import com.talvevo.recipes.feature.home.popular.ui.PopularDiffCallback
import com.talvevo.recipes.feature.home.popular.ui.PopularItemViewHolder
import com.talvevo.recipes.feature.home.recent.model.RecentRecipeViewModel
import com.talvevo.recipes.feature.home.recent.ui.RecentItemViewHolder
import com.talvevo.recipes.feature.home.usersrecipes.model.UserRecipeViewModel
import com.talvevo.recipes.feature.home.usersrecipes.ui.UserRecipeItemViewHolder

class HomeRecipesAdapter<in T>(context: Context,
                               private val page: HomeSection,
                               private val userProvider: ContextHolder,
                               private val recipeMapper: TimeMapper,
                               private val listItemWidthSizeUseCase: GridSizeProvider,
                               private val loadImageUseCase: CoverImageLoader,
                               private val overlayActionUseCase: HomeDimens,
                               private val formatLongNumberToStringUseCase: NumberFormatter)
    : SlideAnimationAdapter(SlideAnimationAdapter.AnimationType.SLIDE_FROM_BOTTOM) {

    /**
     * Both listeners are lateinit and read in onCreateViewHolder, so creating a recipe or footer
     * holder before its setter has run throws.
     */
    private lateinit var recipeListener: StringCallback
    private lateinit var footerListener: FooterTouchListener

    /**
     * Holds recipes only; the footer is not stored, it is the extra position equal to items.size.
     */
    private var items: MutableList<T> = mutableListOf()
    private val inflater: LayoutInflater

    init {
        items = mutableListOf()
        // Applies AppTheme to the given context before the inflater is built from it, so layouts
        // inflated here resolve that theme's attributes.
        context.setTheme(R.style.AppTheme)
        inflater = LayoutInflater.from(context)
    }

    fun updateRecipes(newRecipes: List<T>) {
        // Popular recipes are diffed; the other pages replace their content
        if (page == HomeSection.POPULAR_RECIPES) {
            // Both lists are copied into PopularRecipeViewModel lists for the diff callback; any
            // other element type throws ClassCastException here.
            val oldContent = mutableListOf<PopularRecipeViewModel>()
            items.forEach { oldContent.add(it as PopularRecipeViewModel) }

            val newContent = mutableListOf<PopularRecipeViewModel>()
            newRecipes.forEach { newContent.add(it as PopularRecipeViewModel) }

            val hadItems = items.isNotEmpty()
            // The diff works on the copies, so items can be replaced afterwards. Its notifications
            // cover recipe positions only, not the footer.
            DiffUtil.calculateDiff(PopularDiffCallback(oldContent, newContent)).dispatchUpdatesTo(this)
            items.clear()
            items.addAll(newRecipes)
            // The diff covers the recipes only; the footer comes with the first recipe and goes
            // with the last.
            if (!hadItems && items.isNotEmpty()) {
                // Example: 0 old and 3 new recipes; the diff reports inserts at 0 to 2, and this
                // reports the footer at position 3.
                notifyItemInserted(items.size)
            } else if (hadItems && items.isEmpty()) {
                // Example: 3 old and 0 new; after the diff removes positions 0 to 2, the footer
                // that was at 3 has moved to 0.
                notifyItemRemoved(0)
            }
            return
        }

        if (items.isEmpty()) {
            items.addAll(newRecipes)
            // The count goes from 0 to size + 1, so the range includes the footer. For 4 recipes
            // it inserts positions 0 to 4; an empty update leaves the count at 0.
            if (newRecipes.isNotEmpty()) notifyItemRangeInserted(0, newRecipes.size + 1)
        } else {
            items.clear()
            items.addAll(newRecipes)
            // A full refresh also covers a new empty list, where getItemCount drops from size + 1
            // to 0.
            notifyDataSetChanged()
        }
    }

    fun setRecipeListener(recipeListener: StringCallback) {
        this.recipeListener = recipeListener
    }

    fun setFooterListener(footerListener: FooterTouchListener) {
        this.footerListener = footerListener
    }

    /**
     * Every recipe position in one adapter gets the same type, chosen from page. Only the position
     * after the last recipe is BUTTON.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            when (page) {
                HomeSection.RECENT_RECIPES -> HomeFilter.RECENT.ordinal
                HomeSection.USERS_RECIPES -> HomeFilter.USER_RECIPE.ordinal
                HomeSection.POPULAR_RECIPES -> HomeFilter.POPULAR.ordinal
            }
        } else {
            HomeFilter.BUTTON.ordinal
        }
    }

    // One extra item after the recipes for the footer button
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size + 1
    }

    /**
     * The id equals the position, so it marks a slot in the list rather than a particular recipe.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView: View
        val viewHolder: RecyclerView.ViewHolder
        // viewType is always an ordinal produced by getItemViewType, so indexing values() maps it
        // back to the same HomeFilter.
        val type = HomeFilter.values()[viewType]
        when (type) {
            HomeFilter.BUTTON -> {
                inflatedView = inflater.inflate(R.layout.listitem_footer_button, parent, false)
                viewHolder = ButtonItemViewHolder(inflatedView, footerListener)
            }
            HomeFilter.RECENT -> {
                inflatedView = inflater.inflate(R.layout.listitem_recipe, parent, false)
                viewHolder = RecentItemViewHolder(inflatedView, recipeMapper, recipeListener,
                        listItemWidthSizeUseCase, loadImageUseCase)
            }
            HomeFilter.POPULAR -> {
                inflatedView = inflater.inflate(R.layout.listitem_popular, parent, false)
                viewHolder = PopularItemViewHolder(inflatedView, recipeListener,
                        listItemWidthSizeUseCase, loadImageUseCase,
                        formatLongNumberToStringUseCase)
            }
            HomeFilter.USER_RECIPE -> {
                inflatedView = inflater.inflate(R.layout.listitem_user_recipe, parent, false)
                viewHolder = UserRecipeItemViewHolder(inflatedView, recipeListener,
                        listItemWidthSizeUseCase, loadImageUseCase)
            }

        }



        // The footer button spans the full width of the grid
        val vh = inflatedView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Set on every created view, so recipe items span one column and only the footer spans
        // all. The cast requires the parent to use a StaggeredGridLayoutManager.
        vh.isFullSpan = HomeFilter.BUTTON == type
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The type is derived again from the position, which keeps it matched to the holder that
        // onCreateViewHolder built for the same type.
        val type = HomeFilter.values()[getItemViewType(position)]
        when (type) {
            HomeFilter.RECENT -> {
                val holder = viewHolder as RecentItemViewHolder
                val recipe = items[position] as RecentRecipeViewModel
                holder.presenter.bindRecipe(recipe)
            }
            HomeFilter.POPULAR -> {
                val holder = viewHolder as PopularItemViewHolder
                val recipe = items[position] as PopularRecipeViewModel
                holder.presenter.bindRecipe(recipe)
            }
            HomeFilter.USER_RECIPE -> {
                val holder = viewHolder as UserRecipeItemViewHolder
                val recipe = items[position] as UserRecipeViewModel
                with(holder.presenter) {
                    this.recipe = recipe
                    val calculatedWidth = listItemWidthSizeUseCase.getColumnWidth()
                    // The height keeps the recipe's image ratio. Example: column width 300 and
                    // imageRatio 1.5 give 450.
                    val calculatedHeight = (calculatedWidth * recipe.imageRatio).toInt()
                    val imageSize = Size(calculatedWidth, calculatedHeight)

                    model.setImageSize(imageSize.width, imageSize.height)
                    // The image is cleared before loading, so a reused holder whose recipe has an
                    // empty imageUrl does not keep the previous recipe's picture.
                    model.clearImage()
                    with(recipe.imageUrl) {
                        if (isNotEmpty()) {
                            loadImage(this, imageSize)
                        }
                    }
                    // The name and nickname are trimmed before display; the stored recipe strings
                    // are left as they are.
                    with(recipe.name) { model.setRecipeName(this.trim()) }
                    with(recipe.senderNickname) { model.setSenderNickname(this.trim()) }

                    // The icon is shown first because a reused holder may have been hidden by an
                    // earlier NOT_SPECIFIED recipe. Only NOT_SPECIFIED hides it again.
                    model.showSenderIcon()
                    when (recipe.senderGender) {
                        Gender.MALE -> model.setSenderIcon(R.drawable.ic_cook_male_user)
                        Gender.FEMALE -> model.setSenderIcon(R.drawable.ic_cook_female_user)
                        Gender.NOT_SPECIFIED -> model.hideSenderIcon()
                    }
                }
            }
            HomeFilter.BUTTON -> {
                // Login state is read at each bind, so the footer reflects the session as of its
                // most recent binding, not as of adapter creation.
                val isAuthenticated = SessionManager.isLoggedIn()
                val buttonViewHolder = viewHolder as ButtonItemViewHolder
                // page.getAction picks the footer action from the login state. Each of the three
                // actions then sets its own color through setTabPosition and its own title.
                val actionOnButtonClickIsSend = page.getAction(isAuthenticated)
                with(buttonViewHolder.presenter.model) {
                    when (actionOnButtonClickIsSend) {
                        HomeAction.SEND_RECIPE -> {
                            setTabPosition(R.color.color_accent)
                            setTabTitle(R.string.send_recipe_action_bar_title)
                        }
                        HomeAction.COOKBOOK -> {
                            setTabPosition(R.color.color_accent_second)
                            setTabTitle(R.string.main_page_go_to_cookbook)
                        }
                        HomeAction.LOGIN -> {
                            setTabPosition(R.color.color_primary)
                            setTabTitle(R.string.main_page_go_to_login)
                        }
                    }
                }
            }
        }

        // Runs after every bind, including rebinding after notifyDataSetChanged, for every view
        // type.
        animateViewHolder(viewHolder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Clears each presenter's disposables when its view is recycled, before the holder is
        // bound to another item. Unmatched holder types are passed straight to super.
        when (holder) {
            is RecentItemViewHolder -> holder.presenter.disposables.clear()
            is PopularItemViewHolder -> holder.presenter.disposables.clear()
            is UserRecipeItemViewHolder -> holder.presenter.disposables.clear()
            is ButtonItemViewHolder -> holder.presenter.disposables.clear()
        }
        super.onViewRecycled(holder)
    }
}
