// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
