package com.smile.gifshow.annotation.provider.v2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the MVP injection library's accessor registry. The library's generated binders are
 * not here, so the table made for an object provides that object under its own class. It also
 * keeps the values a provider host puts under a class or a name (provider/registry/AccessorsHelper).
 */
public final class Accessors {

    private final Map<Object, Object> values = new HashMap<>();

    private static final Accessors INSTANCE = new Accessors();

    private static volatile boolean debug;

    private Accessors() {
    }

    public static Accessors f() {
        return INSTANCE;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** The accessor table for the object: itself when it is one already. */
    public a_2 i(final Object object) {
        if (object instanceof a_2) {
            return (a_2) object;
        }
        a_2 table = new a_2();
        if (object != null) {
            table.m(object.getClass(), new Accessor<Object>() {
                @Override
                public Object get() {
                    return object;
                }
            });
        }
        return table;
    }

    public synchronized Set<Object> keys() {
        return new HashSet<>(values.keySet());
    }

    public synchronized Object getByClass(Class<?> cls) {
        return values.get(cls);
    }

    public synchronized Object getByName(String name) {
        return values.get(name);
    }

    public synchronized void putByClass(Class<?> cls, Object value) {
        values.put(cls, value);
    }

    public synchronized void putByName(String name, Object value) {
        values.put(name, value);
    }
}
