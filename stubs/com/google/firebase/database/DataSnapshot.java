// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central): an unchanging view of the data at a location (or a query's children, in the
// query's order).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * getValue(Class) relies on this stub's own convert and toBean, which handle numbers, booleans,
 * enum names and maps turned into beans; annotations such as PropertyName and Exclude, which the
 * real class mapper honours, are not read here.
 */
public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;
    private final List<String> orderedKeys;

    DataSnapshot(DatabaseReference ref, Object node, List<String> orderedKeys) {
        this.ref = ref;
        this.node = node;
        this.orderedKeys = orderedKeys;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return node != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), LocalTree.childAt(node, DatabaseReference.split(path)), null);
    }

    public boolean hasChild(String path) {
        return LocalTree.childAt(node, DatabaseReference.split(path)) != null;
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        final List<String> keys = new ArrayList<>();
        if (orderedKeys != null) keys.addAll(orderedKeys);
        else if (node instanceof Map) for (Object k : ((Map<?, ?>) node).keySet()) keys.add((String) k);
        return new Iterable<DataSnapshot>() {
            @Override
            public Iterator<DataSnapshot> iterator() {
                final Iterator<String> it = keys.iterator();
                return new Iterator<DataSnapshot>() {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public DataSnapshot next() {
                        String key = it.next();
                        return new DataSnapshot(ref.child(key), ((Map<?, ?>) node).get(key), null);
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("remove called on immutable collection");
                    }
                };
            }
        };
    }

    /** Maps as HashMap (ArrayList where the keys are 0..n), Long/Double/String/Boolean leaves, or null. */
    public Object getValue() {
        return LocalTree.toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(node, valueType);
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, Class<T> type) {
        if (node == null) return null;
        Object java = LocalTree.toJava(node);
        if (type == Object.class || type.isInstance(java)) return (T) java;
        if (type == String.class) throw failed(node, type);
        if (node instanceof Number) {
            Number n = (Number) node;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(n.longValue());
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(n.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(n.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(n.floatValue());
            if (type == Short.class || type == short.class) return (T) Short.valueOf(n.shortValue());
            throw failed(node, type);
        }
        if (node instanceof Boolean) {
            if (type == boolean.class) return (T) node;
            throw failed(node, type);
        }
        if (node instanceof String) {
            if (type.isEnum()) {
                for (Object constant : type.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(node)) return (T) constant;
                }
            }
            throw failed(node, type);
        }
        return toBean((Map<?, ?>) node, type);
    }

    private static DatabaseException failed(Object node, Class<?> type) {
        return new DatabaseException("Failed to convert value of type " + node.getClass().getName()
                + " to " + type.getSimpleName());
    }

    /** A POJO from a map: no-argument constructor, then setters or fields named by the keys. */
    private static <T> T toBean(Map<?, ?> map, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String prop = (String) e.getKey();
                String setter = "set" + Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
                boolean done = false;
                for (Method m : type.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                        m.invoke(bean, convert(e.getValue(), m.getParameterTypes()[0]));
                        done = true;
                        break;
                    }
                }
                if (done) continue;
                // The real mapper fills only public fields. Here a key with no setter sets a
                // matching field of any access, searched for up the superclass chain. A key that
                // has neither a setter nor a field is skipped silently, where the real mapper logs
                // a warning.
                Field field = findField(type, prop);
                if (field != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(bean, convert(e.getValue(), field.getType()));
                }
            }
            return bean;
        } catch (DatabaseException e) {
            throw e;
        } catch (Exception e) {
            throw new DatabaseException("Could not deserialize object to " + type.getName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
