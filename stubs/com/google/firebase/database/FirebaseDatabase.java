// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served
// by Maven Central): one in-process JSON tree per process. Its first contents come from the JSON
// file named by the system property recipes.firebase.data, else stubs/firebase-sample.json (from the
// working directory, else from the class path), read when the instance is first got.
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    static final String URL = "http://127.0.0.1/firebase-standin";

    private static FirebaseDatabase instance;
    private final LocalTree tree;

    private FirebaseDatabase() {
        tree = new LocalTree();
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Not in the real API: for tests only (nothing in the program calls it). Drops every listener
     * and reloads the first contents, so each test starts from the same data.
     */
    public static synchronized void resetForTest() {
        if (instance != null) instance.tree.reset();
    }
}
