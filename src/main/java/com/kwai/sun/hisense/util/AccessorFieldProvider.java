/*
 * Adapts the injection framework's FieldProvider contract to accessor tables, so an object's
 * fields are read and written by type or by name through an AccessorTable instead of by direct
 * field access. Every operation goes through asAccessor, which uses the object itself when it
 * already is an AccessorTable and otherwise asks the shared Accessors singleton for that object's
 * table. Lookups by type first return the source itself when it already matches the requested
 * type.
 */
package com.kwai.sun.hisense.util;

import com.smile.gifshow.annotation.inject.FieldProvider;
import com.smile.gifshow.annotation.inject.Reference;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.AccessorTable;
import com.smile.gifshow.annotation.provider.v2.Accessors;

import java.util.Set;

public class AccessorFieldProvider extends FieldProvider {

    /**
     * When src is fieldType or a subtype, src itself is returned and the table is never consulted;
     * for example, asking a String for CharSequence returns that String.
     */
    @Override
    public final <T> T fetch(Object src, Class<T> fieldType) {
        if (src == null) {
            return null;
        }
        if (src.getClass() == fieldType) {
            return (T) src;
        }
        if (fieldType.isAssignableFrom(src.getClass())) {
            return (T) src;
        }

        final AccessorTable accessor = asAccessor(src);
        return accessor.fetchByType(fieldType);
    }

    @Override
    public <T> T fetch(Object src, String fieldName) {
        if (src == null) {
            return null;
        }
        final AccessorTable accessor = asAccessor(src);
        return accessor.fetchByName(fieldName);
    }

    @Override
    public <T> void set(Object src, String fieldName, T value) {
        if (src == null) {
            return;
        }
        final AccessorTable accessor = asAccessor(src);
        accessor.setByName(fieldName, value);
    }

    @Override
    public <T> void set(Object src, Class fieldType, T value) {
        if (src == null) {
            return;
        }
        final AccessorTable accessor = asAccessor(src);
        accessor.setByType(fieldType, value);
    }

    /**
     * These three have no null guard, unlike fetch and set, so a null source goes straight through
     * asAccessor to Accessors.tableOf.
     */
    @Override
    public Set<String> allFieldNames(Object source) {
        final AccessorTable accessor = asAccessor(source);
        return accessor.fieldNames();
    }

    @Override
    public Set<Class> allTypes(Object source) {
        final AccessorTable accessor = asAccessor(source);
        return accessor.types();
    }

    @Override
    public Set<Object> allDirectFields(Object src) {
        final AccessorTable accessor = asAccessor(src);
        final Set<Object> set = accessor.directFields();
        // Drops src from whatever set directFields returned, so an object is not listed among its
        // own direct fields; the removal acts on that returned set.
        set.remove(src);
        return set;
    }

    @Override
    public <R extends Reference> R reference(Object object, String name, Class clazz) {
        if (object == null) {
            return null;
        }
        Accessor accessor;
        if (object instanceof AccessorTable) {
            final AccessorTable accessors = (AccessorTable) object;
            accessor = accessors.accessorByName(name);
        } else {
            final AccessorTable accessors = Accessors.getInstance().tableOf(object);
            accessor = accessors.accessorByName(name);
        }
        if (accessor == null) {
            return null;
        }
        return (R) accessor;
    }

    /**
     * Single point where an arbitrary object becomes a table: tables pass through as they are, and
     * anything else is looked up in the Accessors singleton.
     */
    private <F> AccessorTable asAccessor(F object) {
        if (object instanceof AccessorTable) {
            return (AccessorTable) object;
        }
        return Accessors.getInstance().tableOf(object);
    }
}
