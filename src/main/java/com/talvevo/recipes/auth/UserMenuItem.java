package com.talvevo.recipes.auth;

import com.talvevo.recipes.old_data.old_model.User;

public final class UserMenuItem extends MenuItem2 {

    public boolean selected;

    public User user;

    /**
     * User entries carry no title resource (-1). Action entries carry no user and start
     * unselected.
     */
    UserMenuItem(int id, User user, boolean selected) {
        super(id, -1);
        this.user = user;
        this.selected = selected;
    }

    UserMenuItem(int id, int titleRes) {
        super(id, titleRes);
        this.user = null;
        this.selected = false;
    }
}
