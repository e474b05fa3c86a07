/*
 * Shows a dialog with take-a-picture, pick-from-gallery and remove-picture options, and reports
 * the choice to whoever hosts it. On attach it casts the host to AddPictureListener, using the
 * parent fragment if there is one and the activity otherwise. The remove option is shown only when
 * newInstance was called with true; the flag travels through the fragment arguments and is read in
 * onCreate. Views are bound through the base class's bindViews, and each tap forwards to the
 * listener and then dismisses.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_utils.ViewUtils;

@TrackedScreen(name = "DialogFragmentAddPicture")
public class AddPictureDialogFragment extends com.talvevo.recipes.old_fragments.old_dialogs.BaseDialogFragment {
    public static final String TAG = AddPictureDialogFragment.class.getSimpleName();

    /**
     * Bundle key shared by newInstance, which writes the flag, and onCreate, which reads it.
     */
    private static final String KEY_CAN_REMOVE_PICTURE = "KEY_CAN_REMOVE_PICTURE";

    @BindView(R.id.ll_dialog_add_picture_camera)
    ViewGroup takePictureContainer;
    @BindView(R.id.ll_dialog_add_picture_gallery)
    ViewGroup selectFromGalleryContainer;
    @BindView(R.id.ll_dialog_add_picture_remove)
    ViewGroup removePictureContainer;

    private boolean canRemovePicture;
    private AddPictureListener listener;

    /**
     * Passing the flag through arguments rather than a field lets it survive when the framework
     * recreates the fragment.
     */
    public static AddPictureDialogFragment newInstance(boolean canRemovePicture) {
        AddPictureDialogFragment fragment = new AddPictureDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean(KEY_CAN_REMOVE_PICTURE, canRemovePicture);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority over the activity; a host that does not implement
        // AddPictureListener makes the cast throw ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            // probably called from an activity
            listener = (AddPictureListener) context;
        } else {
            listener = (AddPictureListener) parentFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        canRemovePicture = getArguments().getBoolean(KEY_CAN_REMOVE_PICTURE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_add_picture, container);

        // Binding must come before the field uses below; bindViews also stores the unbinder that
        // the base class releases in onDestroyView.
        bindViews(this, v);

        // GONE takes the row out of the layout completely, so the dialog is shorter when removal
        // isn't offered.
        removePictureContainer.setVisibility(canRemovePicture ? View.VISIBLE : View.GONE);
        ViewUtils.setSelectableBackground(takePictureContainer);
        ViewUtils.setSelectableBackground(selectFromGalleryContainer);
        ViewUtils.setSelectableBackground(removePictureContainer);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the host reference lets the host be released once this fragment is destroyed.
        listener = null;
    }

    /**
     * Exactly one listener callback runs for a matching view, and the dialog is dismissed after
     * any click.
     */
    @OnClick({R.id.ll_dialog_add_picture_camera, R.id.ll_dialog_add_picture_gallery, R.id.ll_dialog_add_picture_remove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_add_picture_camera:
                listener.onPictureCamera();
                break;
            case R.id.ll_dialog_add_picture_gallery:
                listener.onPictureGallery();
                break;
            case R.id.ll_dialog_add_picture_remove:
                listener.onPictureRemove();
                break;
        }
        dismiss();
    }


    /**
     * Callbacks the host must implement, one per dialog option.
     */
    public interface AddPictureListener {
        void onPictureCamera();

        void onPictureGallery();

        void onPictureRemove();
    }
}
