/*
 * Multi-step screen for emailing a recipe: the first step fragment sits at the root of the content
 * container, and the info and terms steps are pushed on the back stack so back walks through them.
 * Photo choices go through a PhotoPicker whose results arrive in onActivityResult and come back
 * through SendRecipeActivityCallback to deliverPhotoPath, which hands them to the current step.
 * Time edits open SetTimeDialogFragment, and its result is relayed to the step as well. The
 * picker's state is saved and restored with the activity, and sendRecipe builds the final email.
 */
package com.talvevo.recipes.old_activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.IntStringListener;
import com.talvevo.recipes.callbacks.UriListener;
import com.talvevo.recipes.colors.PhotoPicker;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_fragments.SendRecipeFragment;
import com.talvevo.recipes.old_fragments.SendRecipeInfoFragment;
import com.talvevo.recipes.old_fragments.SendRecipeTermsFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.AddPictureDialogFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.SetTimeDialogFragment;

@TrackedScreen(name = "ActivitySendRecipe")
public class SendRecipeActivity extends BaseActivity implements AddPictureDialogFragment.AddPictureListener,
        SetTimeDialogFragment.TimeSetListener, SendRecipeFragment.FragmentContainer,
        SendRecipeInfoFragment.FragmentContainer, SendRecipeTermsFragment.FragmentContainer {

    /**
     * Holds the current photo path; its state survives recreation through saveState and
     * restoreState.
     */
    private PhotoPicker recipeController;

    // Lets the photo callback reach the private fragment relay
    static void deliverPhotoPath(SendRecipeActivity activity, Uri path) {
        // A gallery pick leaves the picker without a path; keep it for the attachment.
        activity.recipeController.currentPhotoPath = path.toString();
        activity.passTextToFragment(path);
    }

    /**
     * Takes no extras; the flow always starts at SendRecipeFragment. The caller runs the shared
     * fab transition when openedWithFab is set.
     */
    public static Intent newIntent(Context context, boolean openedWithFab) {
        return new Intent(context, SendRecipeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_recipe);
        setUpToolbar();

        // The picker gets its callback at construction, and it must exist before restoreState runs
        // or any result is delivered.
        SendRecipeActivityCallback callback = new SendRecipeActivityCallback(this);
        recipeController = new PhotoPicker(callback);

        // On recreation the fragment manager already holds the steps, so only the picker state is
        // restored.
        if (savedInstanceState == null) {
            showRecipeFragment();
        } else {
            recipeController.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the picker's values into the bundle that onCreate reads back on recreation.
        recipeController.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow follows the same path as back, popping one step at a time.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker, which was built with SendRecipeActivityCallback
        // as its listener.
        recipeController.onActivityResult(this, requestCode, resultCode, data);
    }

    private void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // Guarded because getSupportActionBar may return null.
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showRecipeFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment fragment = SendRecipeFragment.newInstance();
        // Added without a back-stack entry, so it is the root step and back from it leaves the
        // activity.
        manager.beginTransaction()
                .replace(R.id.content, fragment, SendRecipeFragment.TAG)
                .commit();
    }

    private void showRecipeInfoFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment fragment = SendRecipeInfoFragment.newInstance();
        // The four animations are enter, exit, pop-enter and pop-exit, so the last two play when
        // back pops this step.
        manager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit)
                .replace(R.id.content, fragment, SendRecipeInfoFragment.TAG)
                .addToBackStack(SendRecipeInfoFragment.TAG)
                .commit();
    }

    private void showRecipeTermsFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment fragment = SendRecipeTermsFragment.newInstance();
        // Pushed on the back stack like the info step; its last two animations play when back pops
        // it.
        manager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_down_exit)
                .replace(R.id.content, fragment, SendRecipeTermsFragment.TAG)
                .addToBackStack(SendRecipeTermsFragment.TAG)
                .commit();
    }

    /**
     * Only a step implementing UriListener receives the picture; otherwise it is dropped without
     * notice.
     */
    private void passTextToFragment(Uri picture) {
        final FragmentManager manager = getSupportFragmentManager();
        // findFragmentById returns the fragment most recently added to the content container, that
        // is, the visible step.
        final Fragment fragment = manager.findFragmentById(R.id.content);
        if (fragment != null && fragment instanceof UriListener) {
            ((UriListener) fragment).onImagePicked(picture);
        }
    }

    /**
     * Tells the current step that the photo was removed, through onImageCancelled.
     */
    private void notifyFragmentReset() {
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment fragment = manager.findFragmentById(R.id.content);
        if (fragment != null && fragment instanceof UriListener) {
            ((UriListener) fragment).onImageCancelled();
        }
    }

    /**
     * Dropped unless the current step implements IntStringListener.
     */
    private void passTimeToFragment(int type, String time) {
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment fragment = manager.findFragmentById(R.id.content);
        if (fragment != null && fragment instanceof IntStringListener) {
            ((IntStringListener) fragment).onNameChanged(type, time);
        }
    }

    @Override
    public ActionBar provideActionBar() {
        return getSupportActionBar();
    }

    /**
     * Empty when no photo has been chosen, which leaves the email without an attachment.
     */
    @Override
    public String getPictureUri() {
        return recipeController.getPhotoPath();
    }

    /**
     * Called by a step to push the info step onto the back stack.
     */
    @Override
    public void showInfo() {
        showRecipeInfoFragment();
    }

    @Override
    public void onBackPressed() {
        // The default back runs only when there is no step to pop.
        final FragmentManager manager = getSupportFragmentManager();
        if (!manager.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    /**
     * Opens the add-picture dialog. Its choices come back through onPictureCamera,
     * onPictureGallery and onPictureRemove.
     */
    @Override
    public void onPermissionGranted() {
        recipeController.showPictureDialog(getSupportFragmentManager());
    }

    /**
     * type is the SetTimeDialogFragment.TimeType constant (1 or 2).
     */
    @Override
    public void onTimeChanged(int type, String time) {
        // The hint text means no time was set, so the dialog opens with an empty time; for
        // example, a time equal to send_recipe_time_set_hint becomes "".
        if (TextUtils.equals(time, getString(R.string.send_recipe_time_set_hint))) {
            time = "";
        }
        final DialogFragment dialog = SetTimeDialogFragment.newInstance(type, time);
        dialog.show(getSupportFragmentManager(), SetTimeDialogFragment.TAG);
    }

    /**
     * Sends the recipe by email with the recipe JSON as the body text. No send happens here
     * without a chooser choice.
     */
    @Override
    public void sendRecipe(String jsonRecipe) {
        // Recipient and subject both come from string resources.
        final String email = getString(R.string.email_send_recipe);
        final String subject = getString(R.string.subject_send_recipe);
        final String attachment = recipeController.getPhotoPath();

        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/xml");
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, jsonRecipe);
        // An empty or null path leaves out EXTRA_STREAM, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(attachment)) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(attachment));
        }

        try {
            // If no activity can take the chooser, the catch shows a short no-email-client toast
            // instead of crashing.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.prompt_send_recipe)));
        } catch (ActivityNotFoundException activityException) {
            Toast.makeText(this, getString(R.string.msg_no_email_client), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTerms() {
        // Called by a step to push the terms step.
        showRecipeTermsFragment();
    }

    @Override
    public void onPictureCamera() {
        // The camera capture result returns through onActivityResult to the picker.
        recipeController.takePhoto(this);
    }

    @Override
    public void onPictureGallery() {
        // The gallery result also returns through onActivityResult.
        PhotoPicker.pickImageFromGallery(this);
    }

    @Override
    public void onPictureRemove() {
        // Clears the picker's stored path before the step is told.
        recipeController.currentPhotoPath = null;
        notifyFragmentReset();
    }

    @Override
    public void onTimeSet(int type, String time) {
        passTimeToFragment(type, time);
    }
}
