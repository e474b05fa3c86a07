/*
 * Checks the app's handling of ACTION_MY_PACKAGE_REPLACED under SyncTestApp. In the first test no
 * session user is saved, and the broadcast wipes RecipeStore, starts UpdateRecipesService and
 * removes the stored profile colour. A second broadcast then starts nothing and leaves the five
 * resynced recipes alone. In the second test a Firebase user is signed in and a session user
 * saved, and the colour must appear under that user's UsersExtras node as a string.
 */
package com.talvevo.recipes.data.sync;

import static com.talvevo.recipes.data.sync.SyncTestSupport.app;
import static com.talvevo.recipes.data.sync.SyncTestSupport.runService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.DatabaseReads;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.talvevo.recipes.old_services.UpdateRecipesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SyncTestApp.class)
public class PackageReplacedTest {

    @Test
    public void packageReplacedResyncsOnceAndDropsTheColourOfASignedOutUser() throws Exception {
        FirebaseDatabase.resetForTest();
        // A first sync fills the store, so the wipe below can be seen.
        runService(UpdateRecipesService.createIntent(app(), true));
        SharedPreferences prefs = app().getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        // The colour sits in RecipesPrefs as an int before the broadcast.
        prefs.edit().putInt("PROFILE_COLOR", 3).commit();

        app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, RecipeStore.getAllRecipes(app()).size());
        Intent started = shadowOf(app()).getNextStartedService();
        // Running the started service is what refills the five recipes.
        runService(started);
        assertEquals(5, RecipeStore.getAllRecipes(app()).size());
        // The colour key is removed outright, not reset to a default.
        assertFalse(prefs.contains("PROFILE_COLOR"));

        // Only once
        app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService gives null when nothing more was started, so the second broadcast
        // started no sync.
        assertNull(shadowOf(app()).getNextStartedService());
        // The store was also not wiped a second time.
        assertEquals(5, RecipeStore.getAllRecipes(app()).size());
    }

    @Test
    public void packageReplacedMigratesTheColourOfASignedInUserToTheCloud() throws Exception {
        FirebaseDatabase.resetForTest();
        FirebaseAuth.resetForTest();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@example.com", "secret1");
        // Idling lets account creation finish so getCurrentUser is set before the uid is read.
        shadowOf(Looper.getMainLooper()).idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The session user that signing in stores (displayName holds the uid)
        User user = new User();
        user.displayName = uid;
        user.gender = Gender.FEMALE;
        // The session user is saved before the broadcast, alongside the colour below.
        SessionManager.saveUser(app(), user);
        app().getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE).edit().putInt("PROFILE_COLOR", 3).commit();

        app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();

        // The int 3 stored in preferences arrives in the database as the string "3".
        assertEquals("3", DatabaseReads.snapshot("UsersExtras/" + uid).child("profileColor").getValue());
    }
}
