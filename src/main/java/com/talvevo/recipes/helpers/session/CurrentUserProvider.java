package com.talvevo.recipes.helpers.session;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_model.UserExtras;
import com.talvevo.recipes.old_network.dispatch.DelegatingParseHandler;
import com.talvevo.recipes.old_network.dispatch.EmptyParseListener;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.talvevo.recipes.old_network.parsers.UserExtrasParser;
import com.talvevo.recipes.old_utils.UserExtrasMapper;

/**
 * Answers who is signed in: the profile SessionManager saved, else one built from the Firebase
 * user; null when nobody is signed in.
 */
public final class CurrentUserProvider {

    private CurrentUserProvider() {
    }

    public static User getCurrentUser(Context context) {
        User user = SessionManager.loadUser(context);
        if (user != null) {
            return user;
        }
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        return firebaseUser != null ? fromFirebaseUser(firebaseUser) : null;
    }

    public static User getUser(Context context) {
        return getCurrentUser(context);
    }

    public static User get(Context context) {
        return getCurrentUser(context);
    }

    public static void setCurrentUser(Context context, User user) {
        SessionManager.saveUser(context, user);
    }

    /**
     * Completes an email sign-in: the user's UsersExtras (gender, colour, location...) are loaded
     * and saved with the profile, as the social sign-ins do.
     */
    public static void onSignedIn(Context context, final User user) {
        final Context appContext = context.getApplicationContext();
        DelegatingParseHandler handler = new DelegatingParseHandler(new EmptyParseListener() {
            @Override
            public void onResult(ResultParser result) {
                UserExtras extras = ((UserExtrasParser) result).extras;
                if (extras != null) {
                    UserExtrasMapper.applyExtras(user, extras);
                    SessionManager.saveUser(appContext, user);
                }
            }
        });
        RemoteRepository.getInstance().loadUserExtras(handler, user.displayName);
    }

    /**
     * Fields as the sign-in code fills them: uid in displayName, email address in city, shown
     * name in email, photo URL in website.
     */
    static User fromFirebaseUser(FirebaseUser firebaseUser) {
        User user = new User();
        user.displayName = firebaseUser.getUid();
        user.city = firebaseUser.getEmail();
        user.email = firebaseUser.getDisplayName();
        Uri photoUrl = firebaseUser.getPhotoUrl();
        if (photoUrl != null) {
            user.website = photoUrl.toString();
        }
        return user;
    }
}
