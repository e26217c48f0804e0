/*
 * Extends the injection library's `ObjectProvider` to pull values out of arbitrary objects by type
 * or by name. Each lookup returns null or an empty set for a null object, then tries direct cases
 * (the object itself, a `NamedValue`, a `Map`), and otherwise asks the `AccessorRegistry` accessor
 * registered for the object's runtime class. `allNames` and `allTypes` list what these lookups can
 * find.
 */
package com.kwai.sun.hisense.util;

import com.smile.inject.core.accessor.AccessorRegistry;
import com.smile.inject.core.provider.NamedValue;
import com.smile.inject.core.provider.ObjectProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ObjectAccessor extends ObjectProvider {

    /**
     * Returns the object itself when its class is `clazz` or a subtype; for example an `ArrayList`
     * asked for `List` is returned without consulting the registry.
     */
    @Override
    public final <F, T> T fetchByType(F object, Class<T> clazz) {
        T ret = null;
        if (object == null) {
            ret = null;
        } else if (object.getClass() == clazz || clazz.isAssignableFrom(object.getClass())) {
            ret = (T) object;
        } else {
            ret = AccessorRegistry.forClass(object.getClass()).findByType(object, clazz);
            if (ret == null) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * A `NamedValue` matches only when its name equals `itemName`; a `NamedValue` with another
     * name goes to the registry. A map key that is absent or maps to null also falls back to the
     * registry.
     */
    @Override
    public <F, T> T fetchByName(F object, String itemName) {
        T ret;
        if (object == null) {
            ret = null;
        } else if (object instanceof NamedValue && itemName.equals(((NamedValue) object).name)) {
            ret = (T) ((NamedValue) object).value;
        } else {
            if (object instanceof Map && ((Map) object).containsKey(itemName)) {
                ret = (T) ((Map) object).get(itemName);
            } else {
                ret = null;
            }
            // A missing or null map entry falls back to the registered accessor
            if (ret == null) {
                ret = AccessorRegistry.forClass(object.getClass()).findByName(object, itemName);
                if (ret == null) {
                    ret = null;
                }
            }
        }
        return ret;
    }

    @Override
    public Set<String> allNames(Object object) {
        Set<String> ret;
        if (object == null) {
            ret = Collections.emptySet();
        } else if (object instanceof NamedValue) {
            ret = Collections.singleton(((NamedValue) object).name);
        } else if (object instanceof Map) {
            // Returns the map's own key set view, so it reflects later changes to the map.
            ret = ((Map)object).keySet();
        } else {
            ret = AccessorRegistry.forClass(object.getClass()).names(object);
        }
        return ret;
    }

    /**
     * The set holds the registry's types plus the object's runtime class, with duplicates removed;
     * maps and `NamedValue`s get no special handling here.
     */
    @Override
    public Set<Class> allTypes(Object object) {
        Set<Class> ret;
        if (object == null) {
            ret = Collections.emptySet();
        } else {
            ret = new HashSet<>();
            ret.addAll(AccessorRegistry.forClass(object.getClass()).types(object));
            ret.add(object.getClass());
        }
        return ret;
    }

}
