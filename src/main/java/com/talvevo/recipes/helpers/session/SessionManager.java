/*
 * Keeps the signed-in user's session. Firebase Auth answers who is signed in and whether the email
 * is verified. The profile and the favourites are written as JSON into one private preferences
 * file, which FavoritesStore also reads through prefs. Each favourite edit reads the whole stored
 * list, changes it in memory and writes it back. loadFavorites replaces that list with the one
 * fetched from the remote favourites source, then hands the resolved recipes to a callback.
 * Signing out (logOut) and forgetting stored data (clearSession) are separate calls, and neither
 * does the other's job.
 */
package com.talvevo.recipes.helpers.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_model.UserFavorite;
import com.talvevo.recipes.old_network.dispatch.DelegatingParseHandler;
import com.talvevo.recipes.old_network.dispatch.EmptyParseListener;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.talvevo.recipes.old_network.parsers.UserFavoritesParser;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * The session of the signed-in user: Firebase Auth decides who is signed in; the user's profile
 * (User) and favourites (FavoritesStore) are kept in the "session" preferences until the session
 * is cleared on logout.
 */
public final class SessionManager {

    /**
     * Shared with FavoritesStore through prefs, so the profile and the favourites live in the same
     * file and clearSession can empty both.
     */
    private static final String PREFS_NAME = "session";
    private static final String KEY_USER = "KEY_USER";

    /**
     * A location is stored as "latitude;longitude" (as in UsersExtras), a Uri as its text.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new UriAdapter())
            .registerTypeAdapter(Location.class, new LocationAdapter())
            .create();

    private SessionManager() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    public static boolean isSignedIn() {
        return isLoggedIn();
    }

    /**
     * False when nobody is signed in, as well as when the signed-in account has not confirmed its
     * email.
     */
    public static boolean isVerified() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null && user.isEmailVerified();
    }

    /**
     * The Firebase uid of the signed-in user, null when signed out.
     */
    public static String getUserId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getUid() : null;
    }

    /**
     * Serialised with GSON so Uri and Location fields use the adapters below; loadUser must read
     * it back with the same instance.
     */
    public static void saveUser(Context context, User user) {
        prefs(context).edit().putString(KEY_USER, GSON.toJson(user)).apply();
    }

    static User loadUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // Null when no profile was saved, or after clearSession removed it.
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, User.class);
    }

    /**
     * Reloads the signed-in user's favourites from Favorites/&lt;uid&gt;; the callback may be null.
     */
    public static void sync(Context context, FavoritesStore.RecipeLoadCallback callback) {
        loadFavorites(context, callback);
    }

    /**
     * Replaces the stored favourites with the remote ones, then hands the favourite recipes to the
     * callback (or reports an error).
     */
    public static void loadFavorites(Context context, final FavoritesStore.RecipeLoadCallback callback) {
        // The listener keeps only the application context, so an Activity passed in is not held by
        // the pending remote request.
        final Context appContext = context.getApplicationContext();
        DelegatingParseHandler handler = new DelegatingParseHandler(new EmptyParseListener() {
            @Override
            public void onResult(ResultParser result) {
                // The cast relies on the result being the UserFavoritesParser created below.
                // Saving before the callback runs means getFavoriteRecipes already sees the fresh
                // list.
                FavoritesStore.saveUserFavorites(appContext, ((UserFavoritesParser) result).favorites);
                if (callback != null) {
                    callback.onRecipesLoaded(FavoritesStore.getFavoriteRecipes(appContext));
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onLoadError();
                }
            }
        });
        // Starts the request for the signed-in uid; results arrive through the handler, not as a
        // return value.
        RemoteRepository.getInstance().favoriteSource.getRecipes(new UserFavoritesParser(getUserId()), handler);
    }

    /**
     * Stores the favourite, replacing any other entry for the same recipe.
     */
    public static void saveFavorite(Context context, UserFavorite favorite) {
        // Example: stored [k1→r1, k2→r2] plus a new favourite k3→r1 gives [k2→r2, k3→r1]. Each
        // recipe id keeps at most one entry, and the re-saved one moves to the end.
        List<UserFavorite> favorites = FavoritesStore.getUserFavorites(context);
        removeMatching(favorites, favorite.note, null);
        favorites.add(favorite);
        FavoritesStore.saveUserFavorites(context, favorites);
    }

    public static void saveUserFavorite(Context context, UserFavorite favorite) {
        saveFavorite(context, favorite);
    }

    public static void removeFavorite(Context context, String recipeId) {
        List<UserFavorite> favorites = FavoritesStore.getUserFavorites(context);
        // A null key limits the match to the recipe id; removing an absent id still rewrites the
        // unchanged list.
        removeMatching(favorites, recipeId, null);
        FavoritesStore.saveUserFavorites(context, favorites);
    }

    public static void removeUserFavorite(Context context, String recipeId) {
        removeFavorite(context, recipeId);
    }

    public static void removeFavoriteKey(Context context, String favoriteKey) {
        List<UserFavorite> favorites = FavoritesStore.getUserFavorites(context);
        // Matches on the entry key only, for callers that know the key in Favorites/<uid> rather
        // than the recipe id.
        removeMatching(favorites, null, favoriteKey);
        FavoritesStore.saveUserFavorites(context, favorites);
    }

    /**
     * The key of the recipe's entry in Favorites/&lt;uid&gt;, null when it is not a favourite.
     */
    public static String getFavoriteKey(Context context, String recipeId) {
        for (UserFavorite favorite : FavoritesStore.getUserFavorites(context)) {
            // The first entry with that recipe id wins.
            if (TextUtils.equals(favorite.note, recipeId)) {
                return favorite.name;
            }
        }
        return null;
    }

    public static String getFavoriteId(Context context, String recipeId) {
        return getFavoriteKey(context, recipeId);
    }

    public static void logOut() {
        // Only ends the Firebase session; the stored profile and favourites stay until
        // clearSession is called.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Forgets the stored profile and favourites.
     */
    public static void clearSession(Context context) {
        // Does not sign out, so isLoggedIn keeps following Firebase Auth.
        prefs(context).edit().remove(KEY_USER).apply();
        FavoritesStore.clear(context);
    }

    public static void clearUserData(Context context) {
        clearSession(context);
    }

    /**
     * Removes the entries whose recipe id (note) or key (name) is the given non-null one.
     */
    private static void removeMatching(List<UserFavorite> favorites, String recipeId, String key) {
        Iterator<UserFavorite> iterator = favorites.iterator();
        while (iterator.hasNext()) {
            UserFavorite favorite = iterator.next();
            // Each null argument turns its test off. TextUtils.equals treats two nulls as equal,
            // so without the guards a null id or key would also remove every entry whose note or
            // name is null.
            if ((recipeId != null && TextUtils.equals(favorite.note, recipeId))
                    || (key != null && TextUtils.equals(favorite.name, key))) {
                iterator.remove();
            }
        }
    }

    /**
     * Registered as a hierarchy adapter because Uri values are instances of its subclasses. A Uri
     * is stored as its string form and rebuilt with Uri.parse.
     */
    private static final class UriAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {
        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }

        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return Uri.parse(json.getAsString());
        }
    }

    private static final class LocationAdapter implements JsonSerializer<Location>, JsonDeserializer<Location> {
        @Override
        public JsonElement serialize(Location src, Type typeOfSrc, JsonSerializationContext context) {
            // Only latitude and longitude survive the round trip; time, accuracy and the provider
            // are dropped. Example: 45.5 and -73.6 give "45.5;-73.6".
            return new JsonPrimitive(src.getLatitude() + ";" + src.getLongitude());
        }

        @Override
        public Location deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // "45.5;-73.6" splits into ["45.5", "-73.6"]. Index 0 is the latitude and index 1 the
            // longitude, matching serialize.
            String[] latLng = json.getAsString().split(";");
            Location location = new Location("reverseGeocoded");
            location.setLatitude(Double.parseDouble(latLng[0]));
            location.setLongitude(Double.parseDouble(latLng[1]));
            return location;
        }
    }
}
