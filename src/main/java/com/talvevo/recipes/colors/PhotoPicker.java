/*
 * Launches the camera or a gallery picker with startActivityForResult. The host must pass every
 * result to onActivityResult, which routes each request code to the listener given at
 * construction. The latest image location is kept in currentPhotoPath between launch and result,
 * so the host should call saveState and restoreState around recreation. Codes 998 and 997 report
 * to ImageUriListener, while 999 and the Crop pick and crop codes report to PhotoResultListener.
 * Each constructor sets only one of the two listeners, so a request code should only be used with
 * the instance built for its listener.
 */
package com.talvevo.recipes.colors;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_fragments.old_dialogs.AddPictureDialogFragment;
import com.talvevo.recipes.old_utils.CameraUtils;
import com.talvevo.recipes.old_utils.MediaUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

public final class PhotoPicker {

    private ImageUriListener uriListener;
    private PhotoResultListener resultListener;
    /**
     * Camera captures store a file: URI string here, gallery picks a content URI string and crops
     * a plain file path; null or empty means no image yet.
     */
    public String currentPhotoPath;
    /**
     * In this class it is only read by showPictureDialog, and saveState does not store it.
     */
    public String tempPhotoPath;

    public PhotoPicker(ImageUriListener uriListener) {
        this.uriListener = uriListener;
    }

    public PhotoPicker(PhotoResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface PhotoResultListener {
        void onCropCompleted(int resultCode, Intent data);
        void onPhotoSelected(Uri selectedUri);
    }

    public interface ImageUriListener {
        void onUriSelected(@NonNull Uri imageUri);
    }

    public final void restoreState(Bundle bundle) {
        // The key must match the one written in saveState; a missing key yields null.
        currentPhotoPath = bundle.getString("KEY_CURRENT_PHOTO_PATH");
    }

    public final void saveState(Bundle bundle) {
        bundle.putString("KEY_CURRENT_PHOTO_PATH", currentPhotoPath);
    }

    public final void showPictureDialog(FragmentManager fragmentManager) {
        // A non-empty value in either path marks an existing image; null and empty strings both
        // count as none.
        boolean hasExistingImage = !TextUtils.isEmpty(currentPhotoPath) || !TextUtils.isEmpty(tempPhotoPath);
        AddPictureDialogFragment dialogFragment = AddPictureDialogFragment.newInstance(hasExistingImage);
        dialogFragment.show(fragmentManager, AddPictureDialogFragment.TAG);
    }

    public final void takePhoto(Activity activity) {
        // Request code 999 routes the capture result to PhotoResultListener.onPhotoSelected.
        launchCameraCapture(activity, 999);
    }

    public final void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // camera capture delivered to the image uri listener
            case 998:
                if(resultCode == Activity.RESULT_OK) {
                    // The saved file is passed to the media scanner before the listener receives
                    // its URI.
                    MediaUtils.notifyMediaScanner(context, currentPhotoPath);
                    uriListener.onUriSelected(Uri.parse(currentPhotoPath));
                    return;
                } else {
                    // A cancelled or failed capture clears the path, so a stale file URI is not
                    // reported later.
                    currentPhotoPath = null;
                }
                break;
            // camera capture delivered to the photo result listener
            case 999:
                if(resultCode == Activity.RESULT_OK) {
                    resultListener.onPhotoSelected(Uri.parse(currentPhotoPath));
                    return;
                } else {
                    currentPhotoPath = null;
                }
                break;
            // picked image delivered to the image uri listener
            case 997:
                if(resultCode == Activity.RESULT_OK && data != null) {
                    final Uri uri = data.getData();
                    // The picked content URI replaces the path, so getPhotoPath and saveState
                    // reflect it.
                    currentPhotoPath = uri.toString();
                    uriListener.onUriSelected(uri);
                    return;
                }
                break;
            // Picks started by pickImageFromGallery arrive here; the URI only goes to the
            // listener, and the stored path is not updated.
            case Crop.REQUEST_PICK:
                if(resultCode == Activity.RESULT_OK && data != null) {
                    resultListener.onPhotoSelected(data.getData());
                    return;
                }
                break;
            case Crop.REQUEST_CROP:
                // A cancelled crop returns early and keeps the previous path.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // The crop output's path replaces the stored one before the listener is told.
                currentPhotoPath = Crop.getOutput(data).getPath();
                resultListener.onCropCompleted(resultCode, data);
                break;
        }
    }

    public final String getPhotoPath() {
        // Turns null into an empty string, so callers only need to check for empty.
        if(TextUtils.isEmpty(currentPhotoPath)) {
            return "";
        }

        return currentPhotoPath;
    }

    /** Opens the camera application on the device to capture a photo.
     *
     * @param activity The activity that requested a photo.
     * @param requestCode To check on `onActivityResult` what action this is related to.
     */
    public final void launchCameraCapture(Activity activity, int requestCode) {
        // The same message covers both a device without a camera and the case where no app handles
        // the capture intent.
        final String errorMessage = activity.getString(R.string.error_add_picture_device_no_camera);

        if (!CameraUtils.hasCamera(activity)) {
            showToast(activity, errorMessage);
            return;
        }

        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            showToast(activity, errorMessage);
            return;
        }

        File photoFile = null;
        try {
            photoFile = MediaUtils.createImageFile();
            // The file: prefix makes Uri.parse return a file URI when the result comes back in
            // onActivityResult.
            currentPhotoPath = "file:" + photoFile.getAbsolutePath();
        } catch (IOException ex) {
            // Error occurred while creating the File
            ex.printStackTrace();
        }

        // Continue only if the File was successfully created
        if (photoFile == null) {
            showToast(activity, activity.getString(R.string.error_add_picture_error_creating_file));
            return;
        }

        // EXTRA_OUTPUT tells the camera app to write the full image to this file, so the result
        // intent's data is never read for captures.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

        activity.startActivityForResult(takePictureIntent, requestCode);

    }

    private static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void pickImageFromGallery(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // Crop.REQUEST_PICK routes the result to PhotoResultListener.onPhotoSelected. If no
            // app can handle the intent, a toast from the crop library is shown instead.
            activity.startActivityForResult(intent, Crop.REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, com.soundcloud.android.crop.R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }
    }
}
