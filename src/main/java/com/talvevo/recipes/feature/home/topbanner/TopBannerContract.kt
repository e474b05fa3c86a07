/*
 * Lists the calls a top banner presenter makes on its screen: title and subtitle resource ids,
 * setting and clearing the cover bitmap, and an overlay drawable with its alpha.
 */
package com.talvevo.recipes.feature.home.topbanner

import android.graphics.drawable.BitmapDrawable
import com.talvevo.recipes.data.model.RecipeCategory

interface TopBannerContract {

    interface View {
        fun showCategory(category: RecipeCategory)

        fun setTitle(titleRes: Int)

        fun setSubtitle(subtitleRes: Int)

        fun clearImage()

        fun setImage(bitmap: BitmapDrawable)

        fun setOverlay(overlayRes: Int)

        fun setOverlayAlpha(alpha: Float)

    }

}
