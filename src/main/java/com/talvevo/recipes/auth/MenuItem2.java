package com.talvevo.recipes.auth;

import android.content.Context;

public class MenuItem2 {

    /**
     * Selection modes are bit flags (SINGLE is 1, MULTIPLE is 2), so they can be combined with OR.
     */
    public static final class Mode {
        protected Mode() { }

        public static final int SINGLE = 1;
        public static final int MULTIPLE = 1 << 1;

        private static final int[] VALUES = { SINGLE, MULTIPLE };
    }

    public int id;

    public int titleRes;

    MenuItem2(int id) {
        this(id, -1);
    }

    MenuItem2(int id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    /**
     * A titleRes of -1 marks an item without a title, so this returns null instead of looking up a
     * string.
     */
    public final String getTitle(Context context) {
        if (titleRes == -1) {
            return null;
        }
        return context.getString(titleRes);
    }
}
