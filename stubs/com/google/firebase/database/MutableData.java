// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central): the data at a location inside a transaction. The tree is in-process, so a change
// is written at once.
package com.google.firebase.database;

public class MutableData {

    private final DatabaseReference ref;

    MutableData(DatabaseReference ref) {
        this.ref = ref;
    }

    public boolean hasChildren() {
        return read().hasChildren();
    }

    public MutableData child(String path) {
        return new MutableData(ref.child(path));
    }

    public <T> T getValue(Class<T> valueType) {
        return read().getValue(valueType);
    }

    public void setValue(Object value) {
        ref.setValue(value);
    }

    private DataSnapshot read() {
        return new DataSnapshot(ref, ref.tree.get(ref.path), null);
    }
}
