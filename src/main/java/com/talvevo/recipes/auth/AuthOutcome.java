package com.talvevo.recipes.auth;

import android.content.Context;

public class AuthOutcome {

    /**
     * Statuses are bit flags (SUCCESS is 1, FAILURE is 2), so they can be combined with OR.
     */
    public static final class Status {
        protected Status() { }

        public static final int SUCCESS = 1;
        public static final int FAILURE = 1 << 1;

        private static final int[] VALUES = { SUCCESS, FAILURE };
    }

    public int status;

    public int messageRes;

    AuthOutcome(int status) {
        this(status, -1);
    }

    AuthOutcome(int status, int messageRes) {
        this.status = status;
        this.messageRes = messageRes;
    }

    /**
     * A messageRes of -1 marks a result without a message, so this returns null instead of looking
     * up a string.
     */
    public final String getMessage(Context context) {
        if (messageRes == -1) {
            return null;
        }
        return context.getString(messageRes);
    }
}
