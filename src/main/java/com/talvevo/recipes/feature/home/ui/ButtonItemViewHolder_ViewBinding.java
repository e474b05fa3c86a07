/*
 * Looks up the footer TextView of a button list item and stores it in the view holder. Unbind
 * nulls that field again and throws if the bindings were already cleared.
 */
package com.talvevo.recipes.feature.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class ButtonItemViewHolder_ViewBinding implements Unbinder {
    private ButtonItemViewHolder target;

    public ButtonItemViewHolder_ViewBinding(ButtonItemViewHolder target, View source) {
        this.target = target;

        target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    }

    @Override
    public final void unbind() {
        ButtonItemViewHolder target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFooter = null;
    }
}
