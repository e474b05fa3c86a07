package com.talvevo.recipes.auth;

import com.talvevo.recipes.old_data.old_model.User;

public final class UserAuthOutcome extends AuthOutcome {

    public boolean needsSignUp;

    public User user;

    /**
     * Results with a user carry no message resource (-1). Results with a message carry no user and
     * do not ask for sign-up.
     */
    UserAuthOutcome(int status, User user, boolean needsSignUp) {
        super(status, -1);
        this.user = user;
        this.needsSignUp = needsSignUp;
    }

    UserAuthOutcome(int status, int messageRes) {
        super(status, messageRes);
        this.user = null;
        this.needsSignUp = false;
    }
}
