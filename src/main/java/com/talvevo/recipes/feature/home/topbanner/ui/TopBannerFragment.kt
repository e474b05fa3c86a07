/*
 * Shows one recipe category as a swipeable banner page with title, subtitle, image and a
 * translucent overlay. The fragment receives its category and starting alpha as arguments, passes
 * them to the presenter in onCreateView, and the presenter drives the view back through the
 * TopBannerContract.View setters. A tap is routed through the presenter's model, and the selected
 * category reaches the parent fragment or activity through FragmentContainer. Alpha changes from
 * the screen arrive through AlphaListener and also go through the presenter's model. The
 * presenter's disposables are cleared when the view is destroyed, and the container reference is
 * dropped in onDestroy.
 */
package com.talvevo.recipes.feature.home.topbanner.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.talvevo.recipes.R
import com.talvevo.recipes.common.ui.BaseDaggerFragment
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.home.topbanner.TopBannerContract
import com.talvevo.recipes.feature.home.topbanner.presenter.TopBannerPresenter
import com.talvevo.recipes.feature.home.ui.AlphaListener

class TopBannerFragment : BaseDaggerFragment(), TopBannerContract.View, AlphaListener {

    companion object {
        private const val KEY_CATEGORY = "KEY_CATEGORY"
        private const val KEY_ALPHA = "KEY_ALPHA"

        /**
         * The category is stored by ordinal and decoded with values()[ordinal], so reordering
         * RecipeCategory changes which category a restored fragment shows.
         */
        fun newInstance(category: RecipeCategory, alpha: Float): TopBannerFragment {
            val fragment = TopBannerFragment()
            val args = Bundle()
            args.putInt(KEY_CATEGORY, category.ordinal)
            args.putFloat(KEY_ALPHA, alpha)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by whoever hosts the banner, either the parent fragment or the activity, to
     * learn which category was tapped.
     */
    interface FragmentContainer {
        fun onCategorySelected(category: RecipeCategory)
    }

    @BindView(R.id.iv_background_banner_top)
    lateinit var ivRecipeImage: ImageView
    @BindView(R.id.fl_image_container)
    lateinit var vgImageContainer: FrameLayout
    @BindView(R.id.tv_banner_top_title)
    lateinit var tvText: TextView
    @BindView(R.id.tv_banner_top_subtitle)
    lateinit var tvSubtitle: TextView
    @BindView(R.id.title_divider)
    lateinit var titleDivider: View

    private var container: FragmentContainer? = null

    /**
     * Must be assigned before onCreateView runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TopBannerPresenter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A nested fragment reports to its parent fragment, otherwise to the activity; a host that
        // does not implement FragmentContainer makes this cast throw.
        container = if (parentFragment == null) context as FragmentContainer
        else parentFragment as FragmentContainer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_top_banner, container, false)
        bindViews(this, root)

        // Fails if the fragment was created without newInstance, because then it has no arguments.
        val args = arguments!!
        val category = RecipeCategory.values()[args.getInt(KEY_CATEGORY)]
        val alpha = args.getFloat(KEY_ALPHA)

        presenter.showCategory(category, alpha)

        // The click goes through the presenter's model using the category the presenter currently
        // holds, not the argument read above.
        root.setOnClickListener { presenter.model.showCategory(presenter.viewModel.category) }
        return root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the views go away, so later emissions cannot reach
        // unbound views.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After this point, showCategory becomes a no-op through the safe call.
        container = null
        super.onDestroy()
    }

    //TopBannerContract.View

    override fun setTitle(titleRes: Int) {
        tvText.text = getString(titleRes)
    }

    override fun setSubtitle(subtitleRes: Int) {
        tvSubtitle.text = getString(subtitleRes)
    }

    /**
     * Fades only the text and the divider; the image and the overlay keep full opacity.
     */
    override fun setOverlayAlpha(alpha: Float) {
        tvText.alpha = alpha
        tvSubtitle.alpha = alpha
        titleDivider.alpha = alpha
    }

    override fun setOverlay(overlayRes: Int) {
        // When the fragment is detached there is no context, so the foreground is cleared to null.
        val drawable = context?.let { ContextCompat.getDrawable(it, overlayRes) }
        vgImageContainer.foreground = drawable
    }

    override fun setImage(drawable: BitmapDrawable) {
        ivRecipeImage.setImageDrawable(drawable)
    }

    override fun clearImage() {
        // Fills the container background with the primary color; does nothing while detached.
        context?.let {
            val color = ContextCompat.getColor(it, R.color.color_primary)
            vgImageContainer.setBackgroundColor(color)
        }
    }

    override fun showCategory(category: RecipeCategory) {
        container?.onCategorySelected(category)
    }

    //AlphaListener

    override fun onAlphaChanged(alpha: Float) {
        // Forwarded to the presenter's model, so the presenter decides the applied alpha rather
        // than the views being set directly.
        presenter.model.setOverlayAlpha(alpha)
    }
}
