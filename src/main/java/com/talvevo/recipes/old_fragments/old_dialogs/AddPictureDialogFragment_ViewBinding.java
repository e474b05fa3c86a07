/*
 * Binds the three option rows of AddPictureDialogFragment and wires their clicks. The constructor
 * looks up each required view in the inflated layout, assigns it as a ViewGroup to the matching
 * fragment field, and attaches a debouncing click listener that calls the fragment's onClick.
 * unbind reverses this by clearing the fragment fields and removing the listeners, and a second
 * call throws.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class AddPictureDialogFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, and its null state is what marks the bindings as already
     * cleared.
     */
    private AddPictureDialogFragment target;

    /**
     * These references are kept only so unbind can detach the click listeners.
     */
    private View takePictureView;
    private View selectFromGalleryView;
    private View removePictureView;

    public AddPictureDialogFragment_ViewBinding(final AddPictureDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error built from this description when the id is absent
        // from the layout.
        view =
                Utils.findRequiredView(source, R.id.ll_dialog_add_picture_camera,
                        "field 'takePictureContainer' and method 'onClick'");
        // castView checks that the view is a ViewGroup before assigning it to the field.
        target.takePictureContainer = Utils.castView(view, R.id.ll_dialog_add_picture_camera,
                "field 'takePictureContainer'", ViewGroup.class);
        takePictureView = view;
        // The debouncing listener suppresses rapid repeat taps, so the host is not told twice
        // before the dialog dismisses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so the fragment's onClick can switch on its
                // id.
                target.onClick(clickedView);
            }
        });
        // Same lookup, cast and click wiring as the camera row, for the gallery row.
        view =
                Utils.findRequiredView(source, R.id.ll_dialog_add_picture_gallery,
                        "field 'selectFromGalleryContainer' and method 'onClick'");
        target.selectFromGalleryContainer = Utils.castView(view,
                R.id.ll_dialog_add_picture_gallery,
                "field 'selectFromGalleryContainer'", ViewGroup.class);
        selectFromGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same again for the remove row, which is bound even when the fragment hides it.
        view =
                Utils.findRequiredView(source, R.id.ll_dialog_add_picture_remove,
                        "field 'removePictureContainer' and method 'onClick'");
        target.removePictureContainer = Utils.castView(view, R.id.ll_dialog_add_picture_remove,
                "field 'removePictureContainer'", ViewGroup.class);
        removePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddPictureDialogFragment target = this.target;
        // A second call to unbind fails here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown so the guard above holds from this point on.
        this.target = null;

        target.takePictureContainer = null;
        target.selectFromGalleryContainer = null;
        target.removePictureContainer = null;

        // The anonymous listeners capture the fragment, so detaching them stops the views from
        // keeping it reachable.
        takePictureView.setOnClickListener(null);
        takePictureView = null;
        selectFromGalleryView.setOnClickListener(null);
        selectFromGalleryView = null;
        removePictureView.setOnClickListener(null);
        removePictureView = null;
    }
}
