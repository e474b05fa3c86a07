/*
 * Shared base for the dialog fragments: it picks a title-less light dialog theme that depends on
 * the platform level, and on start it sizes the dialog window to the screen width minus a margin
 * on each side. On resume it logs a screen view under the class annotation's name. In
 * onDestroyView it releases whatever view bindings a subclass made through bindViews.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenTracker;
import com.talvevo.recipes.common.viewutil.ClassAnnotationsKt;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;

@Deprecated
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set only by bindViews; it stays null when a subclass never binds views, which onDestroyView
     * checks for.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holo before Lollipop, Material otherwise; both without a title bar.
        if (DeviceUtils.isPreLollipop()) {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // There is no dialog when the fragment is shown embedded rather than as a dialog, so there
        // is no window to size.
        if (getDialog() == null) {
            return;
        }

        final int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.two_grid_unit);
        // For example, a 1080 px screen with a 32 px margin gives 1080 − 64 = 1016 px, which
        // leaves equal gaps on both sides.
        final int width = ScreenUtils.getScreenWidth(getActivity()) - margin * 2;

        Window window = getDialog().getWindow();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (DeviceUtils.isPreLollipop()) {
            // On older platforms the window background is made transparent, leaving the dialog's
            // own layout to draw the visible background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // analytics
        String value = ClassAnnotationsKt.getAnnotationValue(this);
        if (!TextUtils.isEmpty(value)) {
            ScreenTracker.logScreenView(getActivity(), value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            // Only the most recent bindViews result is released, because each call replaces the
            // stored unbinder.
            unbinder.unbind();
        }
    }

    /**
     * Subclasses call this from onCreateView after inflating, before touching any bound field.
     */
    protected final void bindViews(Object target, View source) {
        this.unbinder = ButterKnife.bind(target, source);
    }
}
