package com.talvevo.recipes.fragments.dialogs;

/*
 * Callback of the "Add Picture" dialog.
 */
public interface AddPictureListener {
    /**
     * Implemented by the Context hosting AddPictureDialogFragment; otherwise onAttach throws
     * ClassCastException.
     */
    public void takePicture();

    public void chooseFromGallery();

    public void removePicture();
}
