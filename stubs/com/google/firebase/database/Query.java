// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central): a query over a location of the in-process tree. Every result is computed from
// the tree with Firebase's ordering rules (null < false < true < numbers < strings < objects, ties
// by key; keys: integers first, then strings).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    enum Order { DEFAULT, CHILD, KEY, VALUE }

    final LocalTree tree;
    final List<String> path;
    final Order order;
    final List<String> orderPath;
    final boolean hasStart;
    final Object startValue;
    final String startKey;
    final boolean hasEnd;
    final Object endValue;
    final String endKey;
    final int limitFirst;
    final int limitLast;

    Query(LocalTree tree, List<String> path) {
        this(tree, path, Order.DEFAULT, null, false, null, null, false, null, null, 0, 0);
    }

    private Query(LocalTree tree, List<String> path, Order order, List<String> orderPath,
                  boolean hasStart, Object startValue, String startKey,
                  boolean hasEnd, Object endValue, String endKey, int limitFirst, int limitLast) {
        this.tree = tree;
        this.path = path;
        this.order = order;
        this.orderPath = orderPath;
        this.hasStart = hasStart;
        this.startValue = startValue;
        this.startKey = startKey;
        this.hasEnd = hasEnd;
        this.endValue = endValue;
        this.endKey = endKey;
        this.limitFirst = limitFirst;
        this.limitLast = limitLast;
    }

    private Query ordered(Order newOrder, List<String> newOrderPath) {
        if (order != Order.DEFAULT) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        return new Query(tree, path, newOrder, newOrderPath, hasStart, startValue, startKey,
                hasEnd, endValue, endKey, limitFirst, limitLast);
    }

    public Query orderByChild(String path) {
        if (path == null) throw new NullPointerException("Key can't be null");
        // The child path is split without any check on its characters. Firebase rejects paths that
        // contain '.', '#', '$', '[' or ']' with an exception.
        return ordered(Order.CHILD, DatabaseReference.split(path));
    }

    public Query orderByKey() {
        return ordered(Order.KEY, null);
    }

    public Query orderByValue() {
        return ordered(Order.VALUE, null);
    }

    private Query start(Object value, String key) {
        if (hasStart) throw new IllegalArgumentException("Query: Start value was already set");
        return new Query(tree, path, order, orderPath, true, LocalTree.normalize(value), key,
                hasEnd, endValue, endKey, limitFirst, limitLast);
    }

    private Query end(Object value, String key) {
        if (hasEnd) throw new IllegalArgumentException("Query: End value was already set");
        return new Query(tree, path, order, orderPath, hasStart, startValue, startKey,
                true, LocalTree.normalize(value), key, limitFirst, limitLast);
    }

    public Query startAt(String value) { return start(value, null); }
    public Query startAt(double value) { return start(value, null); }
    public Query startAt(boolean value) { return start(value, null); }
    public Query startAt(String value, String key) { return start(value, key); }
    public Query endAt(String value) { return end(value, null); }
    public Query endAt(double value) { return end(value, null); }
    public Query endAt(boolean value) { return end(value, null); }
    public Query endAt(String value, String key) { return end(value, key); }

    public Query equalTo(String value) { return start(value, null).end(value, null); }
    public Query equalTo(double value) { return start(value, null).end(value, null); }
    public Query equalTo(boolean value) { return start(value, null).end(value, null); }
    public Query equalTo(String value, String key) { return start(value, key).end(value, key); }

    public Query limitToFirst(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        // A second limit call replaces the first here, and can even switch between first and last.
        // Firebase throws IllegalArgumentException once any limit has been set.
        return new Query(tree, path, order, orderPath, hasStart, startValue, startKey,
                hasEnd, endValue, endKey, limit, 0);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        return new Query(tree, path, order, orderPath, hasStart, startValue, startKey,
                hasEnd, endValue, endKey, 0, limit);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(tree, path);
    }

    /** Reads once: the listener hears the current data on the main looper. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tree.addListener(this, listener, false);
    }

    /** Hears the current data, then again on every change under this query, until removed. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Listeners here only ever get onDataChange, and onCancelled is never called. Firebase
        // calls onCancelled when a read is denied or fails.
        tree.addListener(this, listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.removeListener(this, listener);
    }

    boolean samePathAs(Query other) {
        return path.equals(other.path);
    }

    // ---- evaluation ----

    static final class Result {
        final Object node;
        final List<String> orderedKeys;

        Result(Object node, List<String> orderedKeys) {
            this.node = node;
            this.orderedKeys = orderedKeys;
        }
    }

    Result evaluate(Object root) {
        Object node = LocalTree.childAt(root, path);
        boolean filtered = order != Order.DEFAULT || limitFirst > 0 || limitLast > 0;
        if (!(node instanceof Map) || !filtered) return new Result(node, null);
        final Map<?, ?> children = (Map<?, ?>) node;
        List<String> keys = new ArrayList<>();
        for (Object k : children.keySet()) keys.add((String) k);
        if (order == Order.CHILD || order == Order.VALUE) {
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    int c = compareValues(indexValue(children.get(a)), indexValue(children.get(b)));
                    return c != 0 ? c : LocalTree.KEY_ORDER.compare(a, b);
                }
            });
        }
        List<String> kept = new ArrayList<>();
        for (String key : keys) {
            // Without an orderBy call, startAt, endAt and equalTo are ignored here. Firebase
            // applies them to the children's priorities.
            if (order == Order.DEFAULT || inRange(key, children.get(key))) kept.add(key);
        }
        if (limitFirst > 0 && kept.size() > limitFirst) kept = new ArrayList<>(kept.subList(0, limitFirst));
        if (limitLast > 0 && kept.size() > limitLast) kept = new ArrayList<>(kept.subList(kept.size() - limitLast, kept.size()));
        TreeMap<String, Object> result = new TreeMap<>(LocalTree.KEY_ORDER);
        for (String key : kept) result.put(key, children.get(key));
        return new Result(result.isEmpty() ? null : result, kept);
    }

    private Object indexValue(Object child) {
        return order == Order.CHILD ? LocalTree.childAt(child, orderPath) : child;
    }

    private boolean inRange(String key, Object child) {
        if (order == Order.KEY) {
            // Under orderByKey, a numeric or boolean bound is turned into a string and compared as
            // a key. Firebase rejects any non-string startAt, endAt or equalTo argument under
            // orderByKey with IllegalArgumentException.
            if (hasStart && LocalTree.KEY_ORDER.compare(key, String.valueOf(startValue)) < 0) return false;
            if (hasEnd && LocalTree.KEY_ORDER.compare(key, String.valueOf(endValue)) > 0) return false;
            return true;
        }
        Object value = indexValue(child);
        if (hasStart) {
            int c = compareValues(value, startValue);
            if (c < 0 || (c == 0 && startKey != null && LocalTree.KEY_ORDER.compare(key, startKey) < 0)) return false;
        }
        if (hasEnd) {
            int c = compareValues(value, endValue);
            if (c > 0 || (c == 0 && endKey != null && LocalTree.KEY_ORDER.compare(key, endKey) > 0)) return false;
        }
        return true;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return ra < rb ? -1 : 1;
        switch (ra) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((String) a).compareTo((String) b);
            default: return 0;
        }
    }
}
