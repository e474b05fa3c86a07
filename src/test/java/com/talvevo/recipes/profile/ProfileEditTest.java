/*
 * Runs ProfileEditActivity against a reset Firebase database with a user signed in through
 * ProfileTest.signIn. The save test edits the nickname, picks green in the colour dialog, and
 * answers the map picker's request with the three extras the picker returns. It then taps done and
 * reads back both the current user and the user's UsersExtras node. A second test checks that
 * MediaUtils keeps a wide image's proportions when scaling it down. A third checks that going back
 * with an unsaved edit shows the discard dialog.
 */
package com.talvevo.recipes.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.DatabaseReads;
import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Size;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.old_activities.MapPickLocationActivity;
import com.talvevo.recipes.old_activities.ProfileEditActivity;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_fragments.old_dialogs.ColorChooserDialogFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.DiscardDialogFragment;
import com.talvevo.recipes.old_utils.MediaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit profile: nickname, colour and the picked place are saved, a wide avatar keeps its
 * proportions when scaled for upload; leaving with changes asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private Context context;
    private User user;

    @Before
    public void setUp() throws Exception {
        ClickGuard.open();
        context = RuntimeEnvironment.getApplication();
        // The reset comes before the sign-in, so nothing written by an earlier test is read back.
        FirebaseDatabase.resetForTest();
        user = ProfileTest.signIn(context);
    }

    @Test
    public void savesNicknameColourAndAddress() {
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // Advances the main looper by one second so delayed work from setup runs before the fields
        // are edited.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ((EditText) activity.findViewById(R.id.et_profile_nickname)).setText("Anna B");

        shadowOf(activity).clickMenuItem(R.id.color_palette);
        ShadowLooper.idleMainLooper();
        ColorChooserDialogFragment colors = (ColorChooserDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ColorChooserDialogFragment.TAG);
        // The green container selects ItemColor.GREEN, whose ordinal is checked below in both the
        // user and the extras node.
        colors.getDialog().findViewById(R.id.fl_green_container).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.et_user_location).performClick();
        // Clicking the location field starts the picker for a result. The recorded request is
        // answered below without running the picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MapPickLocationActivity.class.getName(), picker.getComponent().getClassName());
        Location place = new Location("test");
        place.setLatitude(45.46);
        place.setLongitude(9.19);
        // The keys are the ones MapPickLocationActivity puts in its result, as its own test
        // checks.
        Intent picked = new Intent()
                .putExtra("KEY_LOCATION_STRING", "Milano, Italy")
                .putExtra("KEY_LOCATION", place)
                .putExtra("KEY_ADDRESS", "Via Roma 1, Milano");
        // receiveResult delivers the intent to the activity's result handling, together with the
        // request code recorded when picker was started.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);

        shadowOf(activity).clickMenuItem(R.id.done);
        // Advances one second again so the save posted by done has run before reading.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        User saved = CurrentUserProvider.getCurrentUser(context);
        assertEquals("Anna B", saved.email);
        assertEquals(ItemColor.GREEN.ordinal(), saved.points);
        assertTrue(activity.isFinishing());

        DataSnapshot extras = DatabaseReads.snapshot("UsersExtras/" + user.displayName);
        assertEquals("Via Roma 1, Milano", extras.child("locationAddress").getValue());
        assertEquals("Milano, Italy", extras.child("locationString").getValue());
        // The colour is stored as the ordinal's decimal string, not as a number.
        assertEquals(String.valueOf(ItemColor.GREEN.ordinal()), extras.child("profileColor").getValue());
    }

    @Test
    public void aWideAvatarIsScaledDownKeepingItsProportions() throws Exception {
        File wide = new File(context.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(wide)) {
            // A 1024×256 PNG has a 4:1 ratio.
            Bitmap.createBitmap(1024, 256, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric's BitmapFactory does not decode real pixels, so the hints supply the size
        // that decoding this Uri reports.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(wide), 1024, 256);
        byte[] bytes = MediaUtils.loadScaledImageBytes(context, Uri.fromFile(wide), new Size(512, 512));
        Bitmap scaled = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(512, scaled.getWidth());
        // Fitting 1024×256 inside 512×512 gives a scale of 512/1024 = 0.5, so 512×128, keeping
        // 4:1.
        assertEquals(128, scaled.getHeight());
    }

    @Test
    public void leavingWithChangesShowsTheDiscardDialog() {
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ((EditText) activity.findViewById(R.id.et_profile_nickname)).setText("Anna B");
        // Back is pressed with the nickname edited and not saved.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        // The dialog is present in the fragment manager under its tag once the looper has run.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(DiscardDialogFragment.TAG));
    }
}
