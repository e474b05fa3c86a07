/*
 * Shows a dialog of eight colour swatches, marks the colour given to newInstance with a visible
 * check icon, and reports the tapped colour to the hosting activity. The initial colour travels
 * through the fragment arguments as its enum ordinal and is turned back into an ItemColor in
 * onCreate. The host must implement ColorSelectListener, which is checked on attach. Each tap
 * calls the listener once and then dismisses. In landscape, onStart widens the window beyond the
 * base class's portrait sizing.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;

@TrackedScreen(name = "DialogFragmentProfileColor")
public class ColorChooserDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key under which newInstance stores the colour's ordinal and onCreate reads it back.
     */
    private static final String KEY_COLOR = "KEY_COLOR";
    public static final String TAG = ColorChooserDialogFragment.class.getSimpleName();

    /**
     * One check icon per colour; this class only ever makes the selected one visible, and the rest
     * keep whatever visibility the layout gives them.
     */
    @BindView(R.id.iv_red_check)
    ImageView ivRedCheck;
    @BindView(R.id.iv_yellow_check)
    ImageView ivYellowCheck;
    @BindView(R.id.iv_green_check)
    ImageView ivGreenCheck;
    @BindView(R.id.iv_turquoise_check)
    ImageView ivTurquoiseCheck;
    @BindView(R.id.iv_indigo_check)
    ImageView ivIndigoCheck;
    @BindView(R.id.iv_violet_check)
    ImageView ivVioletCheck;
    @BindView(R.id.iv_pink_check)
    ImageView ivPinkCheck;
    @BindView(R.id.iv_grey_check)
    ImageView ivGreyCheck;

    /**
     * Rebuilt from the arguments in onCreate, so it is set before onCreateView uses it in the
     * switch.
     */
    private ItemColor selectedColor;
    /**
     * Held from onAttach until onDestroy; clicks call it without a null check.
     */
    private ColorSelectListener listener;

    public interface ColorSelectListener {
        void onColorSelected(ItemColor color);
    }

    /**
     * selectedColor must be non-null, because its ordinal is read straight away.
     */
    public static ColorChooserDialogFragment newInstance(ItemColor selectedColor) {
        ColorChooserDialogFragment fragment = new ColorChooserDialogFragment();

        Bundle args = new Bundle();
        // Storing the ordinal ties the arguments to the declaration order of ItemColor: a constant
        // declared third is stored as 2, and values()[2] returns it in onCreate.
        args.putInt(KEY_COLOR, selectedColor.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Only the activity is checked, not a parent fragment; a host without the interface
            // gets a ClassCastException whose message includes the context.
            listener = (ColorSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An ordinal outside the enum's range would throw ArrayIndexOutOfBoundsException here.
        selectedColor = ItemColor.values()[getArguments().getInt(KEY_COLOR)];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_color_chooser, container);

        bindViews(this, v);

        // Exactly one check icon is turned on, the one matching the initial colour.
        switch (selectedColor) {
            case RED:
                ivRedCheck.setVisibility(View.VISIBLE);
                break;
            case YELLOW:
                ivYellowCheck.setVisibility(View.VISIBLE);
                break;
            case GREEN:
                ivGreenCheck.setVisibility(View.VISIBLE);
                break;
            case TURQUOISE:
                ivTurquoiseCheck.setVisibility(View.VISIBLE);
                break;
            case INDIGO:
                ivIndigoCheck.setVisibility(View.VISIBLE);
                break;
            case VIOLET:
                ivVioletCheck.setVisibility(View.VISIBLE);
                break;
            case PINK:
                ivPinkCheck.setVisibility(View.VISIBLE);
                break;
            case GREY:
                ivGreyCheck.setVisibility(View.VISIBLE);
                break;
        }

        return v;
    }

    @Override
    public void onStart() {
        // super.onStart has already applied the base sizing (screen width minus two margins); this
        // method overrides it only in landscape.
        super.onStart();

        if (getDialog() == null) {
            return;
        }

        // In portrait the base class's width is kept unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }

        final int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Integer division rounds the third down, so the width is at least two thirds: 1920 gives
        // 1920 − 640 = 1280, and 1000 gives 1000 − 333 = 667.
        final int width = screenWidth - screenWidth / 3;

        Window window = getDialog().getWindow();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (DeviceUtils.isPreLollipop()) {
            // Repeats the base class's transparent background on older platforms, because this
            // resize sets the window layout again.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the reference lets the activity be released once this fragment is destroyed.
        listener = null;
    }

    /**
     * Each container id maps to a single ItemColor; the listener hears only taps, and the dialog
     * is dismissed after any click.
     */
    @OnClick({R.id.fl_red_container, R.id.fl_yellow_container, R.id.fl_green_container, R.id.fl_turquoise_container, R.id.fl_indigo_container, R.id.fl_violet_container, R.id.fl_pink_container, R.id.fl_grey_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_red_container:
                listener.onColorSelected(ItemColor.RED);
                break;
            case R.id.fl_yellow_container:
                listener.onColorSelected(ItemColor.YELLOW);
                break;
            case R.id.fl_green_container:
                listener.onColorSelected(ItemColor.GREEN);
                break;
            case R.id.fl_turquoise_container:
                listener.onColorSelected(ItemColor.TURQUOISE);
                break;
            case R.id.fl_indigo_container:
                listener.onColorSelected(ItemColor.INDIGO);
                break;
            case R.id.fl_violet_container:
                listener.onColorSelected(ItemColor.VIOLET);
                break;
            case R.id.fl_pink_container:
                listener.onColorSelected(ItemColor.PINK);
                break;
            case R.id.fl_grey_container:
                listener.onColorSelected(ItemColor.GREY);
                break;
        }
        dismiss();
    }
}
