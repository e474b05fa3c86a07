/*
 * Tests SessionManager's static helpers on the Robolectric application context: favourites are
 * keyed by recipe id, and a saved user is read back through CurrentUserProvider. clearSession is
 * expected to remove both the favourites held by FavoritesStore and the saved user.
 */
package com.talvevo.recipes.helpers.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_model.UserFavorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favoritesKeepOneKeyPerRecipeAndGoByKey() {
        SessionManager.saveFavorite(context, new UserFavorite("k1", "u", "r1"));
        // A second favourite for recipe r1 replaces the first, so k1 is no longer kept.
        SessionManager.saveFavorite(context, new UserFavorite("k2", "u", "r1"));
        SessionManager.saveFavorite(context, new UserFavorite("k3", "u", "r2"));

        assertEquals("k2", SessionManager.getFavoriteKey(context, "r1"));
        SessionManager.removeFavoriteKey(context, "k2");
        // Removing by key k2 leaves r1 with no favourite key at all.
        assertNull(SessionManager.getFavoriteKey(context, "r1"));
        // Only k3 for r2 remains.
        assertEquals(1, FavoritesStore.getFavorites(context).size());
    }

    @Test
    public void savedUserComesBackUntilTheSessionIsCleared() {
        User user = new User();
        user.displayName = "uid";
        user.gender = Gender.FEMALE;
        user.points = 3;
        user.lastLocation = new Location("test");
        user.lastLocation.setLatitude(45.5);
        // The location is saved along with the user's other fields.
        user.lastLocation.setLongitude(9.25);
        SessionManager.saveUser(context, user);
        SessionManager.saveFavorite(context, new UserFavorite("k", "uid", "r"));

        User stored = CurrentUserProvider.getCurrentUser(context);
        assertEquals("uid", stored.displayName);
        assertEquals(Gender.FEMALE, stored.gender);
        assertEquals(3, stored.points);
        // Delta 0 because 9.25 is an exact binary fraction and must come back unchanged.
        assertEquals(9.25, stored.lastLocation.getLongitude(), 0);

        SessionManager.clearSession(context);
        assertEquals(0, FavoritesStore.getFavorites(context).size());
        // After clearSession neither favourites nor the saved user remain.
        assertNull(SessionManager.loadUser(context));
    }
}
