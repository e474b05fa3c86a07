// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central): the in-process JSON tree behind FirebaseDatabase. Nodes are immutable once
// stored (a write copies the maps along its path), so snapshots keep the data they were taken of.
// Listeners are told on the Android main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LocalTree {

    /** System property naming the JSON file of the first contents. */
    static final String DATA_PROPERTY = "recipes.firebase.data";
    static final String SAMPLE_NAME = "firebase-sample.json";

    /** Firebase key order: keys that are 32-bit integers first (numerically), then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asIntKey(a);
            Integer ib = asIntKey(b);
            if (ia != null && ib != null) return ia.compareTo(ib);
            if (ia != null) return -1;
            if (ib != null) return 1;
            return a.compareTo(b);
        }
    };

    private Object root;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    LocalTree() {
        root = normalize(loadFirstContents());
    }

    synchronized void reset() {
        for (Registration r : registrations) r.active = false;
        registrations.clear();
        root = normalize(loadFirstContents());
    }

    // ---- reads ----

    synchronized Object get(List<String> path) {
        return childAt(root, path);
    }

    static Object childAt(Object node, List<String> path) {
        Object current = node;
        for (String key : path) {
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(key);
        }
        return current;
    }

    // ---- writes ----

    void set(List<String> path, Object value) {
        Map<List<String>, Object> one = new LinkedHashMap<>();
        one.put(path, value);
        write(one);
    }

    /** Writes every (path, value) pair at once, then tells the listeners whose data changed. */
    void write(Map<List<String>, Object> writes) {
        synchronized (this) {
            Object newRoot = root;
            for (Map.Entry<List<String>, Object> e : writes.entrySet()) {
                newRoot = setAt(newRoot, e.getKey(), 0, normalize(e.getValue()));
            }
            root = newRoot;
            for (Registration r : registrations) {
                if (!r.active) continue;
                Query.Result result = r.query.evaluate(root);
                if (!equalNodes(result.node, r.last)) {
                    r.last = result.node;
                    deliver(r, result);
                }
            }
        }
    }

    private static Object setAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put((String) e.getKey(), e.getValue());
        }
        String key = path.get(index);
        Object child = setAt(copy.get(key), path, index + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    // ---- listeners ----

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean continuous;
        volatile boolean active = true;
        Object last;

        Registration(Query query, ValueEventListener listener, boolean continuous) {
            this.query = query;
            this.listener = listener;
            this.continuous = continuous;
        }
    }

    synchronized void addListener(Query query, ValueEventListener listener, boolean continuous) {
        Registration r = new Registration(query, listener, continuous);
        Query.Result result = query.evaluate(root);
        r.last = result.node;
        if (continuous) registrations.add(r);
        deliver(r, result);
    }

    synchronized void removeListener(Query query, ValueEventListener listener) {
        for (Registration r : registrations) {
            if (r.listener == listener && r.query.samePathAs(query)) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    private void deliver(final Registration r, final Query.Result result) {
        final DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), result.node, result.orderedKeys);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (r.continuous && !r.active) return;
                r.listener.onDataChange(snapshot);
            }
        });
    }

    static void runOnMain(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        // With no main looper, as on a plain JVM, the listener runs at once on the calling thread
        // while the tree's lock is held. Firebase on Android always posts its events to the main
        // thread instead.
        if (main == null) runnable.run();
        else new Handler(main).post(runnable);
    }

    // ---- values ----

    static Integer asIntKey(String key) {
        if (key.isEmpty() || key.length() > 11) return null;
        if (!key.matches("-?[0-9]+") || key.matches("-?0[0-9]+") || key.equals("-0")) return null;
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean equalNodes(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Turns what the program writes (maps, lists, arrays, boxed primitives, enums, POJOs) into tree nodes. */
    static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        // A Character is stored here as a one-letter string. Firebase's object mapper rejects
        // Character values with a DatabaseException.
        if (value instanceof Character) return value.toString();
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e15) return (long) d;
            return d;
        }
        if (value instanceof Enum) return ((Enum<?>) value).name();
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                // Any map key is turned into a string with String.valueOf. Firebase's mapper
                // accepts only maps with String keys and throws for any other key type.
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                Object child = normalize(item);
                if (child != null) map.put(String.valueOf(i), child);
                i++;
            }
        } else if (value.getClass().isArray()) {
            // Arrays are stored here like lists, keyed "0", "1" and so on. Firebase's mapper
            // throws a DatabaseException for arrays and asks for Lists instead.
            int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; i++) {
                Object child = normalize(java.lang.reflect.Array.get(value, i));
                if (child != null) map.put(String.valueOf(i), child);
            }
        } else {
            for (Map.Entry<String, Object> e : beanProperties(value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) map.put(e.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    /** A POJO's public getters (getX/isX) and public fields, by property name. */
    private static Map<String, Object> beanProperties(Object bean) {
        Map<String, Object> props = new LinkedHashMap<>();
        try {
            // Properties come only from public fields and public getters, under their plain Java
            // names. Firebase's mapper also honours @Exclude and @PropertyName, and this code
            // ignores both.
            for (Field f : bean.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                props.put(f.getName(), f.get(bean));
            }
            for (Method m : bean.getClass().getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                        || m.getDeclaringClass() == Object.class) continue;
                String name = m.getName();
                String prop = null;
                if (name.startsWith("get") && name.length() > 3) prop = name.substring(3);
                else if (name.startsWith("is") && name.length() > 2
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) prop = name.substring(2);
                if (prop == null) continue;
                prop = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
                props.put(prop, m.invoke(bean));
            }
        } catch (Exception e) {
            throw new DatabaseException("Could not serialize object of type " + bean.getClass().getName(), e);
        }
        return props;
    }

    /** A node as the program reads it: HashMap for objects (ArrayList where keys are 0..n), boxed leaves. */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean array = true;
        for (Object k : map.keySet()) {
            Integer i = asIntKey((String) k);
            if (i == null || i < 0) {
                array = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (array && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toJava(map.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toJava(e.getValue()));
        return out;
    }

    // ---- first contents ----

    private static Object loadFirstContents() {
        String name = System.getProperty(DATA_PROPERTY);
        try {
            if (name != null && !name.isEmpty()) {
                return parse(Files.newBufferedReader(new File(name).toPath(), StandardCharsets.UTF_8));
            }
            File inTree = new File("stubs", SAMPLE_NAME);
            if (inTree.isFile()) {
                return parse(Files.newBufferedReader(inTree.toPath(), StandardCharsets.UTF_8));
            }
            InputStream in = LocalTree.class.getClassLoader().getResourceAsStream(SAMPLE_NAME);
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new DatabaseException("Could not read the database contents from "
                    + (name != null ? name : SAMPLE_NAME), e);
        }
        return null;
    }

    private static Object parse(Reader reader) throws Exception {
        try {
            return fromJson(new JsonParser().parse(reader));
        } finally {
            reader.close();
        }
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) list.add(fromJson(item));
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal number = p.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notWhole) {
            return number.doubleValue();
        }
    }
}
