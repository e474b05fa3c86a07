/*
 * Binds a ToolItemViewHolder's card, two text views and two image views from an item view. The
 * constructor looks each one up by id in source and stores it on the holder. unbind sets the
 * fields back to null so the holder no longer keeps those views, and it may run only once per
 * binding.
 */
package com.talvevo.recipes.feature.tool.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class ToolItemViewHolder_ViewBinding implements Unbinder {

    private ToolItemViewHolder target;

    public ToolItemViewHolder_ViewBinding(ToolItemViewHolder target,
                                          View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view has another type, so
        // the item layout must contain all five ids.
        target.cvToolContainer = Utils.findRequiredViewAsType(source, R.id.cv_tool_container, "field 'cvToolContainer'", CardView.class);
        target.tvToolTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'tvToolTitle'", TextView.class);
        target.tvToolSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_subtitle, "field 'tvToolSubtitle'", TextView.class);
        target.ivToolIcon = Utils.findRequiredViewAsType(source, R.id.iv_tool_icon, "field 'ivToolIcon'", ImageView.class);
        target.ivToolComingSoonRibbon = Utils.findRequiredViewAsType(source, R.id.iv_tool_coming_soon_ribbon, "field 'ivToolComingSoonRibbon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        ToolItemViewHolder target = this.target;
        // Because target is cleared here, a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvToolContainer = null;
        target.tvToolTitle = null;
        target.tvToolSubtitle = null;
        target.ivToolIcon = null;
        target.ivToolComingSoonRibbon = null;
    }
}
