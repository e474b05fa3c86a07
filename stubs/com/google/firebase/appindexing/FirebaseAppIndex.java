// Stand-in for com.google.firebase.appindexing.FirebaseAppIndex (Firebase App Indexing, not served
// by Maven Central): indexes nothing; records each update in CALLS and in the Android log.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FirebaseAppIndex {

    /** Not in the real API: the calls made in this process, e.g. "update [Indexable{...}]". */
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) instance = new FirebaseAppIndex() { };
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        String call = "update " + Arrays.toString(indexables);
        CALLS.add(call);
        Log.i("FirebaseAppIndexStandIn", call);
        return Tasks.forResult(null);
    }
}
