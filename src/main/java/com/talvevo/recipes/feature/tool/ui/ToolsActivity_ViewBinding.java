/*
 * Extends the base drawer activity's binding with ToolsActivity's root view and tools list. The
 * constructor lets the superclass bind first and then looks up its own two views; unbind clears
 * its own fields before handing off to the superclass.
 */
package com.talvevo.recipes.feature.tool.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity_ViewBinding;

public final class ToolsActivity_ViewBinding extends BaseDrawerDaggerActivity_ViewBinding {

    private ToolsActivity target;

    public ToolsActivity_ViewBinding(ToolsActivity target, View source) {
        super(target, source);

        this.target = target;

        // rootView is bound to the drawer layout id as a plain View.
        target.rootView = Utils.findRequiredView(source, R.id.drawer_layout, "field 'rootView'");
        target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        ToolsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.rvTools = null;

        // Runs last, so the base bindings are released after this class's own fields.
        super.unbind();
    }
}
