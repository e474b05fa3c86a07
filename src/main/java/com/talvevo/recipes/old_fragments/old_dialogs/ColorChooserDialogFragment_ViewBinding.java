/*
 * Binds ColorChooserDialogFragment's views and clicks. The constructor assigns the eight check
 * ImageViews to the fragment's fields, checking each one's type. It then looks up the eight colour
 * containers and gives each a debouncing listener that calls the fragment's onClick. The
 * containers are kept only in this object, not in fragment fields, so that unbind can detach their
 * listeners. unbind clears every field and listener, and a second call throws.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ColorChooserDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private ColorChooserDialogFragment target;

    /**
     * Container views are held here only for unbinding, because the fragment declares no fields
     * for them.
     */
    private View redContainer;
    private View yellowContainer;
    private View greenContainer;
    private View turquoiseContainer;
    private View indigoContainer;
    private View violetContainer;
    private View pinkContainer;
    private View greyContainer;

    public ColorChooserDialogFragment_ViewBinding(final ColorChooserDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and checks that it is an ImageView in one step,
        // and fails with an error naming the field if either check does not hold.
        target.ivRedCheck =
                Utils.findRequiredViewAsType(source, R.id.iv_red_check, "field 'ivRedCheck'",
                        ImageView.class);
        target.ivYellowCheck =
                Utils.findRequiredViewAsType(source, R.id.iv_yellow_check, "field 'ivYellowCheck'",
                        ImageView.class);
        target.ivGreenCheck =
                Utils.findRequiredViewAsType(source, R.id.iv_green_check, "field 'ivGreenCheck'",
                        ImageView.class);
        target.ivTurquoiseCheck =
                Utils.findRequiredViewAsType(source, R.id.iv_turquoise_check,
                        "field 'ivTurquoiseCheck'", ImageView.class);
        target.ivIndigoCheck =
                Utils.findRequiredViewAsType(source, R.id.iv_indigo_check, "field 'ivIndigoCheck'",
                        ImageView.class);
        target.ivVioletCheck =
                Utils.findRequiredViewAsType(source, R.id.iv_violet_check, "field 'ivVioletCheck'",
                        ImageView.class);
        target.ivPinkCheck =
                Utils.findRequiredViewAsType(source, R.id.iv_pink_check, "field 'ivPinkCheck'",
                        ImageView.class);
        target.ivGreyCheck =
                Utils.findRequiredViewAsType(source, R.id.iv_grey_check, "field 'ivGreyCheck'",
                        ImageView.class);
        // Containers are looked up only to attach a click handler, so the description names just
        // the method.
        view =
                Utils.findRequiredView(source, R.id.fl_red_container, "method 'onClick'");
        redContainer = view;
        // Every container gets its own debouncing listener, and all of them funnel into the one
        // onClick, which picks the colour from the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same wiring for the yellow swatch; this id must match a case in the fragment's onClick,
        // or a tap only dismisses the dialog without reporting a colour.
        view =
                Utils.findRequiredView(source, R.id.fl_yellow_container, "method 'onClick'");
        yellowContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same wiring for green.
        view =
                Utils.findRequiredView(source, R.id.fl_green_container, "method 'onClick'");
        greenContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same wiring for turquoise.
        view =
                Utils.findRequiredView(source, R.id.fl_turquoise_container, "method 'onClick'");
        turquoiseContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same wiring for indigo.
        view =
                Utils.findRequiredView(source, R.id.fl_indigo_container, "method 'onClick'");
        indigoContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same wiring for violet.
        view =
                Utils.findRequiredView(source, R.id.fl_violet_container, "method 'onClick'");
        violetContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same wiring for pink.
        view =
                Utils.findRequiredView(source, R.id.fl_pink_container, "method 'onClick'");
        pinkContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same wiring for grey, the last of the eight containers.
        view =
                Utils.findRequiredView(source, R.id.fl_grey_container, "method 'onClick'");
        greyContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ColorChooserDialogFragment target = this.target;
        // Guards against a second unbind after the references below have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above applies as soon as unbinding starts.
        this.target = null;

        // Clearing the check-icon fields lets the destroyed view hierarchy be collected while the
        // fragment instance lives on.
        target.ivRedCheck = null;
        target.ivYellowCheck = null;
        target.ivGreenCheck = null;
        target.ivTurquoiseCheck = null;
        target.ivIndigoCheck = null;
        target.ivVioletCheck = null;
        target.ivPinkCheck = null;
        target.ivGreyCheck = null;

        // Each listener captures the fragment, so it is removed before the container reference is
        // dropped; this keeps the views from calling into the fragment or keeping it reachable.
        redContainer.setOnClickListener(null);
        redContainer = null;
        yellowContainer.setOnClickListener(null);
        yellowContainer = null;
        greenContainer.setOnClickListener(null);
        greenContainer = null;
        turquoiseContainer.setOnClickListener(null);
        turquoiseContainer = null;
        indigoContainer.setOnClickListener(null);
        indigoContainer = null;
        violetContainer.setOnClickListener(null);
        violetContainer = null;
        pinkContainer.setOnClickListener(null);
        pinkContainer = null;
        greyContainer.setOnClickListener(null);
        greyContainer = null;
    }
}
