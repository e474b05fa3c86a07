/*
 * Binds the top banner fragment's title, subtitle, divider, image container and background image
 * views from an inflated layout into the fragment's fields, and clears them again on unbind. The
 * constructor does every lookup at once. Unbind works only once, because it drops the target
 * reference and throws on a second call.
 */
package com.talvevo.recipes.feature.home.topbanner.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class TopBannerFragment_ViewBinding implements Unbinder {
    private TopBannerFragment target;

    /**
     * Each lookup throws if source has no view with that id or the view is of the wrong type; the
     * quoted string names the field in that error.
     */
    public TopBannerFragment_ViewBinding(TopBannerFragment target, View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_banner_top_title, "field 'tvText'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_top_subtitle, "field 'tvSubtitle'", TextView.class);
        // The divider is fetched as a plain View, so no type check is made for it.
        target.titleDivider = Utils.findRequiredView(source, R.id.title_divider, "field 'titleDivider'");
        target.vgImageContainer = Utils.findRequiredViewAsType(source, R.id.fl_image_container, "field 'vgImageContainer'", FrameLayout.class);
        target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.iv_background_banner_top, "field 'ivRecipeImage'", ImageView.class);
    }

    @Override
    public final void unbind() {
        TopBannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.tvSubtitle = null;
        target.titleDivider = null;
        target.vgImageContainer = null;
        target.ivRecipeImage = null;
    }
}
