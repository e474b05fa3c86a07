/*
 * Builds the cookbook screen's RevealOverlay: the second accent colour serves as both accent and
 * tint, the status bar starts transparent and ends in the disabled-text colour, with the cookbook
 * message.
 */
package com.talvevo.recipes.data.sharing;

import android.os.Bundle;
import android.view.ViewGroup;

import com.talvevo.recipes.R;

public final class OverlayFactory {

    public static RevealOverlay createCookbookOverlay(ViewGroup rootView, Bundle savedInstanceState) {
        return new RevealOverlay(rootView,
                R.color.color_accent_second,
                R.color.color_accent_second,
                android.R.color.transparent,
                R.color.body_text_disabled_light,
                R.string.main_page_overlay_message_cookbook,
                savedInstanceState);
    }
}
