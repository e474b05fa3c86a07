/*
 * Describes one favorite operation queued by RequestQueue: a RequestType kind, its FirebaseObject
 * payload and an optional callback. Two requests count as equal when their kinds match.
 */
package com.talvevo.recipes.data.requests;

import com.talvevo.recipes.data.db.columns.FirebaseObject;

public final class Request {

    public int type;
    public FirebaseObject data;
    public CompletionCallback callback;

    public Request(int type, FirebaseObject data, CompletionCallback callback){
        this.type = type;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Request)) {
            return false;
        }

        Request r = (Request) object;
        // Only the type is compared, so two SAVE requests with different data are equal.
        // RequestQueue.enqueue relies on this through queue.contains to drop a second request of a
        // kind already queued.
        return type == r.type;
    }

    public interface CompletionCallback {
        void onComplete();
    }

    public static final class RequestType {
        public static final int SAVE = 1;
        public static final int REMOVE = 2;
        private static final int[] VALUES = {SAVE, REMOVE};

        public static int[] values() {
            return VALUES.clone();
        }

        protected RequestType() {}
    }
}
