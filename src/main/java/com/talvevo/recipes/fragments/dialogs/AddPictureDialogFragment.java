/*
 * Shows a dialog offering to take a picture, to choose one from the gallery and, if the creator
 * allows it, to remove the current picture. The hosting context must implement AddPictureListener.
 * Each tap on an option calls the matching listener method, then closes the dialog. The removal
 * flag travels in the fragment arguments, and onStart sizes the dialog to the screen width minus a
 * margin on each side.
 */
package com.talvevo.recipes.fragments.dialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.ViewStyles;

/*
 * "Add Picture" dialog.
 */
public class AddPictureDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = AddPictureDialogFragment.class.getSimpleName();
    private static final String KEY_CAN_REMOVE_PICTURE = "KEY_CAN_REMOVE_PICTURE";

    /**
     * Copied from the arguments in onCreate; it decides whether the remove item is shown.
     */
    private boolean canRemovePicture;
    private AddPictureListener listener;

    public AddPictureDialogFragment() {
    }

    /**
     * The flag goes into the arguments, not a field, so it is restored when the framework
     * re-creates the fragment through the empty constructor.
     */
    public static DialogFragment newInstance(boolean canRemovePicture) {
        AddPictureDialogFragment fragment = new AddPictureDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean(KEY_CAN_REMOVE_PICTURE, canRemovePicture);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that does not implement AddPictureListener fails here with a
            // ClassCastException whose message names that context.
            listener = (AddPictureListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every version gets a dialog without a title: the Holo light dialog theme below API 21,
        // the Material light dialog theme from 21 on.
        if (Build.VERSION.SDK_INT < 21)
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        else
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);

        canRemovePicture = getArguments().getBoolean(KEY_CAN_REMOVE_PICTURE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_add_picture, container);

        ViewGroup takePictureItem = (ViewGroup) rootView.findViewById(R.id.take_picture_Item);
        ViewGroup chooseFromGalleryItem = (ViewGroup) rootView.findViewById(R.id.choose_from_gallery_item);
        ViewGroup removePictureItem = (ViewGroup) rootView.findViewById(R.id.remove_picture_item);

        // GONE rather than INVISIBLE, so a hidden remove item takes no space in the list.
        removePictureItem.setVisibility(canRemovePicture ? View.VISIBLE : View.GONE);

        takePictureItem.setOnClickListener(this);
        chooseFromGalleryItem.setOnClickListener(this);
        removePictureItem.setOnClickListener(this);

        ViewStyles.setDefaultSelectableBackground(takePictureItem);
        ViewStyles.setDefaultSelectableBackground(chooseFromGalleryItem);
        ViewStyles.setDefaultSelectableBackground(removePictureItem);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.global_margin);
            int screenWidth = DisplayUtils.getScreenWidth(getActivity());
            // Example: a screen 1080 px wide with a 48 px margin gives a dialog 1080 - 96 = 984 px
            // wide; the height wraps the content.
            int dialogWidth = screenWidth - padding * 2;
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped on destroy; onAttach sets it again when a new instance attaches.
        listener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_picture_Item:
                listener.takePicture();
                break;
            case R.id.choose_from_gallery_item:
                listener.chooseFromGallery();
                break;
            case R.id.remove_picture_item:
                listener.removePicture();
                break;
        }
        // Runs after every click, so each option closes the dialog once its callback returns.
        dismiss();
    }

}
