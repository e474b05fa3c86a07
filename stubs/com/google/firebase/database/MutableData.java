// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central): the data at a location inside a transaction. The tree is in-process, so a change
// is written at once.
package com.google.firebase.database;

import java.util.Map;

public class MutableData {

    private final DatabaseReference ref;

    MutableData(DatabaseReference ref) {
        this.ref = ref;
    }

    public boolean hasChildren() {
        Object node = ref.tree.get(ref.path);
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public MutableData child(String path) {
        return new MutableData(ref.child(path));
    }

    public <T> T getValue(Class<T> valueType) {
        return DataSnapshot.convert(ref.tree.get(ref.path), valueType);
    }

    public void setValue(Object value) {
        ref.tree.set(ref.path, value);
    }
}
