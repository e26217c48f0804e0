package com.smile.gifshow.annotation.provider.v2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the MVP injection library's accessor table: the values that one object provides,
 * each reached through an Accessor, by name (n, c, i, p) or by type (m, h, o).
 */
public class a_2 {

    private final Map<String, Accessor> byName = new LinkedHashMap<>();
    private final Map<Class, Accessor> byType = new LinkedHashMap<>();

    /** Registers an accessor under a name; a later one replaces it. */
    public a_2 n(String name, Accessor accessor) {
        byName.put(name, accessor);
        return this;
    }

    /** Registers an accessor under a type; a type can be provided only once. */
    public a_2 m(Class type, Accessor accessor) {
        if (byType.containsKey(type)) {
            throw new IllegalArgumentException("already provided: " + type.getName());
        }
        byType.put(type, accessor);
        return this;
    }

    /** The accessor registered under the name, or null. */
    public Accessor c(String name) {
        return byName.get(name);
    }

    /** The value provided under the type, or null where none is. */
    @SuppressWarnings("unchecked")
    public <T> T h(Class<T> type) {
        Accessor accessor = byType.get(type);
        return accessor == null ? null : (T) accessor.get();
    }

    /** The value provided under the name, or null where none is. */
    @SuppressWarnings("unchecked")
    public <T> T i(String name) {
        Accessor accessor = byName.get(name);
        return accessor == null ? null : (T) accessor.get();
    }

    /** Writes the value through the accessor of that name, if there is one. */
    @SuppressWarnings("unchecked")
    public <T> void p(String name, T value) {
        Accessor accessor = byName.get(name);
        if (accessor != null) {
            accessor.set(value);
        }
    }

    /** Writes the value through the accessor of that type, if there is one. */
    @SuppressWarnings("unchecked")
    public <T> void o(Class type, T value) {
        Accessor accessor = byType.get(type);
        if (accessor != null) {
            accessor.set(value);
        }
    }

    public Set<String> d() {
        return new LinkedHashSet<>(byName.keySet());
    }

    public Set<Object> e() {
        Set<Object> values = new LinkedHashSet<>();
        for (Accessor accessor : byName.values()) {
            values.add(accessor.get());
        }
        for (Accessor accessor : byType.values()) {
            values.add(accessor.get());
        }
        return values;
    }

    public Set<Class> f() {
        return new LinkedHashSet<>(byType.keySet());
    }
}
