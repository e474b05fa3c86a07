/*
 * Abstract base for an authentication screen hosted by a FragmentActivity; subclasses supply the
 * show, dismiss and cancel steps and take activity results in handleResult, while the activity and
 * listener fields stay public for them and for callers.
 */
package com.talvevo.recipes.auth;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.talvevo.recipes.old_data.old_model.User;

/**
 * Holds the hosting FragmentActivity. Each show, dismiss and cancel variant reports back through
 * the AuthListener it is given.
 */
public abstract class ActionHandler {

    public FragmentActivity activity;

    /**
     * The constructor does not set this, so it is null until a subclass or caller assigns it.
     */
    public AuthListener listener;

    /**
     * Package-private, so only classes in this package can extend ActionHandler.
     */
    ActionHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract void show();

    public abstract void showWith(AuthListener listener1);

    public abstract void showForUser(User user, AuthListener listener);

    public abstract void showForUrl(String url, AuthListener listener);

    public abstract void showForText(String name, String email, AuthListener listener);

    public abstract boolean handleResult(int requestCode, int resultCode, Intent data);

    public abstract void dismiss(AuthListener callback);

    public abstract void dismissForUser(User user, AuthListener callback);

    public abstract void cancel(AuthListener callback);

}
