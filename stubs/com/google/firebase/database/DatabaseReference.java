// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central): a location in the in-process tree. Writes change the tree at once and answer
// through a real gms Task or a CompletionListener (told on the main looper).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every Task returned here is already complete when the write returns, whereas the real client's
 * Task completes only after the server confirms the write.
 */
public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(LocalTree tree, List<String> path) {
        super(tree, Collections.unmodifiableList(new ArrayList<>(path)));
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    /**
     * The real client throws a DatabaseException for keys that contain '.', '#', '$', '[' or ']';
     * this stub only splits on '/' and drops the empty parts.
     */
    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(pathString));
        return new DatabaseReference(tree, childPath);
    }

    /** A child under a new unique, time-ordered key; nothing is written. */
    public DatabaseReference push() {
        return child(PushIds.next());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(tree, path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(tree, Collections.<String>emptyList());
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    public FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    public Task<Void> setValue(Object value) {
        tree.set(path, value);
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        tree.set(path, value);
        complete(listener);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        tree.write(relative(update));
        return Tasks.forResult(null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        tree.write(relative(update));
        complete(listener);
    }

    public Task<Void> removeValue() {
        tree.set(path, null);
        return Tasks.forResult(null);
    }

    public void removeValue(CompletionListener listener) {
        tree.set(path, null);
        complete(listener);
    }

    /**
     * Runs the handler once on the current data, which nothing else can change meanwhile in the
     * in-process tree; onComplete is told on the main looper.
     */
    public void runTransaction(final Transaction.Handler handler) {
        // The Transaction.Result that the handler returns is ignored, so an aborted transaction
        // still ends with committed set to true; the real client reports false in that case.
        handler.doTransaction(new MutableData(this));
        final DataSnapshot snapshot = new DataSnapshot(this, tree.get(path), null);
        LocalTree.runOnMain(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(null, true, snapshot);
            }
        });
    }

    private Map<List<String>, Object> relative(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> target = new ArrayList<>(path);
            target.addAll(split(e.getKey()));
            writes.put(target, e.getValue());
        }
        return writes;
    }

    private void complete(final CompletionListener listener) {
        if (listener == null) return;
        LocalTree.runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder(FirebaseDatabase.URL);
        for (String part : path) url.append('/').append(part);
        return url.toString();
    }
}
