// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central): a transaction's handler and result.
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        Result() {
        }
    }

    public static Result success(MutableData resultData) {
        return new Result();
    }
}
