/*
 * Test helper that reads one database path by registering a single-value listener and draining the
 * main looper, then returns the snapshot the listener stored.
 */
package com.talvevo.recipes;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import static org.robolectric.Shadows.shadowOf;

/** Reads a path of the Firebase stand-in once, as the app's single-value listeners do. */
public final class DatabaseReads {

    private DatabaseReads() {
    }

    public static DataSnapshot snapshot(String path) {
        // A one-element array lets the anonymous listener hand the result back.
        final DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { read[0] = snapshot; }
            @Override public void onCancelled(DatabaseError error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if the read was cancelled or not delivered by the time the looper went idle.
        return read[0];
    }
}
