// Stand-in for com.google.firebase.appindexing.FirebaseUserActions (Firebase App Indexing, not
// served by Maven Central): sends nothing; records each start/end in CALLS and in the Android log.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FirebaseUserActions {

    /** Not in the real API: the calls made in this process, e.g. "start ViewAction{...}". */
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) instance = new FirebaseUserActions() { };
        return instance;
    }

    public Task<Void> start(Action action) {
        return record("start " + action);
    }

    public Task<Void> end(Action action) {
        return record("end " + action);
    }

    private static Task<Void> record(String call) {
        CALLS.add(call);
        Log.i("FirebaseUserActionsStandIn", call);
        return Tasks.forResult(null);
    }
}
