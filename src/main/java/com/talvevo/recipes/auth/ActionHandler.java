package com.talvevo.recipes.auth;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.talvevo.recipes.old_data.old_model.User;

/**
 * Holds the hosting FragmentActivity. Each show, dismiss and cancel variant reports back through
 * the ActionListener it is given.
 */
public abstract class ActionHandler {

    public FragmentActivity activity;

    public ActionListener listener;

    ActionHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract void show();

    public abstract void showWith(ActionListener listener1);

    public abstract void showForUser(User user, ActionListener listener);

    public abstract void showForUrl(String url, ActionListener listener);

    public abstract void showForText(String name, String email, ActionListener listener);

    public abstract boolean handleResult(int requestCode, int resultCode, Intent data);

    public abstract void dismiss(ActionListener callback);

    public abstract void dismissForUser(User user, ActionListener callback);

    public abstract void cancel(ActionListener callback);

}
