package com.talvevo.recipes.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.DialogResultCallback;
import com.talvevo.recipes.callbacks.StringCallbacks;
import com.talvevo.recipes.ui.helpers.PhotoCaptureHelper;
import com.talvevo.recipes.fragments.ActionBarHolder;
import com.talvevo.recipes.fragments.ActionBarProvider;
import com.talvevo.recipes.fragments.SendRecipeFragment;
import com.talvevo.recipes.fragments.SendRecipeHost;
import com.talvevo.recipes.fragments.SendRecipeInfoFragment;
import com.talvevo.recipes.fragments.SendRecipeTermsFragment;
import com.talvevo.recipes.fragments.dialogs.AddPictureListener;
import com.talvevo.recipes.fragments.dialogs.SetTimeDialogFragment;
import com.talvevo.recipes.fragments.dialogs.TimeSetListener;
import com.talvevo.recipes.fragments.dialogs.TimeType;

/**
 * Hosts the multi-step send-recipe flow. Every step fragment is placed in R.id.content, and photo
 * and time results are forwarded to whichever step is currently shown there.
 */
@ScreenName(value = "ActivitySendRecipe")
public class SendRecipeActivity extends BaseActivity implements AddPictureListener, TimeSetListener,
        SendRecipeHost, ActionBarProvider, ActionBarHolder {

    /**
     * Holds the photo path across the flow. It is saved and restored with the instance state.
     */
    private PhotoCaptureHelper recipeController;

    // Lets the photo callback reach the private fragment relay
    static void deliverPhotoPath(SendRecipeActivity activity, String path) {
        activity.passTextToFragment(path);
    }

    /**
     * Takes no extras; the flow always starts at SendRecipeFragment.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SendRecipeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_recipe);
        setUpToolbar();

        // The helper reports a picked or captured photo through this callback, which relays the
        // path to the current step.
        SendRecipeActivityCallback callback = new SendRecipeActivityCallback(this);
        recipeController = new PhotoCaptureHelper(callback);

        // On first launch the root step is added. On recreation the fragments come back on their
        // own, and only the helper's saved path needs restoring.
        if (savedInstanceState == null) {
            showRecipeFragment();
        } else {
            recipeController.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        recipeController.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        // The superclass call comes first so its handling runs before the helper checks the
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        recipeController.onActivityResult(this, requestCode, resultCode, data);
    }

    private void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        final ActionBar actionBar = g();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);
        }
    }

    /**
     * This commit has no back-stack entry, so this step is the root and back from it leaves the
     * activity.
     */
    private void showRecipeFragment() {
        final FragmentManager manager = f();
        final Fragment fragment = SendRecipeFragment.newInstance();
        manager.a()
                .b(R.id.content, fragment, SendRecipeFragment.TAG)
                .a();
    }

    /**
     * Added under its TAG as a back-stack entry, so back returns to the previous step.
     */
    private void showRecipeInfoFragment() {
        final FragmentManager manager = f();
        final Fragment fragment = SendRecipeInfoFragment.newInstance();
        manager.a()
                .a(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit)
                .b(R.id.content, fragment, SendRecipeInfoFragment.TAG)
                .a(SendRecipeInfoFragment.TAG)
                .a();
    }

    /**
     * Also added as a back-stack entry, so back from the terms returns to the info step.
     */
    private void showRecipeTermsFragment() {
        final FragmentManager manager = f();
        final Fragment fragment = SendRecipeTermsFragment.newInstance();
        manager.a()
                .a(R.anim.slide_up_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_down_exit)
                .b(R.id.content, fragment, SendRecipeTermsFragment.TAG)
                .a(SendRecipeTermsFragment.TAG)
                .a();
    }

    /**
     * Only a step implementing StringCallbacks receives the path; otherwise it is dropped without
     * notice.
     */
    private void passTextToFragment(String text) {
        final FragmentManager manager = f();
        final Fragment fragment = manager.a(R.id.content);
        if (fragment != null && fragment instanceof StringCallbacks) {
            ((StringCallbacks) fragment).onResult(text);
        }
    }

    /**
     * Tells the current step that the photo was removed, through onDismiss.
     */
    private void notifyFragmentReset() {
        final FragmentManager manager = f();
        final Fragment fragment = manager.a(R.id.content);
        if (fragment != null && fragment instanceof StringCallbacks) {
            ((StringCallbacks) fragment).onDismiss();
        }
    }

    /**
     * Dropped unless the current step implements DialogResultCallback.
     */
    private void passTimeToFragment(TimeType type, String time) {
        final FragmentManager manager = f();
        final Fragment fragment = manager.a(R.id.content);
        if (fragment != null && fragment instanceof DialogResultCallback) {
            ((DialogResultCallback) fragment).onDialogResult(type, time);
        }
    }

    @Override
    public ActionBar loadInterstitial() {
        return g();
    }

    /**
     * Empty or null when no photo has been chosen, which leaves the email without an attachment.
     */
    @Override
    public String getRecipePhotoPath() {
        return recipeController.getPhotoPath();
    }

    /**
     * Advances the flow to the info step.
     */
    @Override
    public void trackScreenView() {
        showRecipeInfoFragment();
    }

    @Override
    public void onBackPressed() {
        // The default back runs only when c() on the manager returns false.
        final FragmentManager manager = f();
        if (!manager.c()) {
            super.onBackPressed();
        }
    }

    /**
     * Opens the add-picture dialog. Its choices come back through takePicture, chooseFromGallery
     * and removePicture.
     */
    @Override
    public void hideProgress() {
        recipeController.showPictureDialog(f());
    }

    @Override
    public void setTime(TimeType type, String time) {
        // The placeholder prompt is not a time, so the dialog opens blank instead of showing the
        // prompt as its value.
        if (TextUtils.equals(time, getString(R.string.prompt_tip_details))) {
            time = "";
        }
        final SetTimeDialogFragment dialog = SetTimeDialogFragment.newInstance(type, time);
        dialog.show(f(), SetTimeDialogFragment.TAG);
    }

    /**
     * Sends the recipe by email with title as the body text. No send happens here without a
     * chooser choice.
     */
    @Override
    public void setTitle(String title) {
        final String email = getString(R.string.email_send_recipe);
        final String subject = getString(R.string.subject_send_recipe);
        final String attachment = recipeController.getPhotoPath();

        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/xml");
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, title);
        // A photo is attached only when the helper holds a non-empty path.
        if (!TextUtils.isEmpty(attachment)) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(attachment));
        }

        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.prompt_send_recipe)));
        } catch (ActivityNotFoundException activityException) {
            Toast.makeText(this, getString(R.string.msg_no_email_client), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSendSuccess() {
        showRecipeTermsFragment();
    }

    @Override
    public void takePicture() {
        recipeController.takePhoto(this);
    }

    @Override
    public void chooseFromGallery() {
        recipeController.pickPhoto(this);
    }

    @Override
    public void removePicture() {
        // The path is cleared before the step is told, so the reset happens after the helper has
        // dropped the photo.
        recipeController.clearPhotoPath();
        notifyFragmentReset();
    }

    @Override
    public void onTimeSet(TimeType type, String time) {
        passTimeToFragment(type, time);
    }
}
