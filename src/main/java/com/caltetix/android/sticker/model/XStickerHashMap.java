/*
 * A HashMap from String keys to StickerInfo values that narrows the Object-typed Map methods. Each
 * Object overload checks the argument's type and then forwards to a typed overload, which calls
 * the HashMap implementation. A wrong-typed argument gives false, null or the default instead of a
 * ClassCastException. keySet, values, entrySet and size route through getKeys, getValues,
 * getEntries and getSize, so overriding those getters changes both paths.
 */
package com.caltetix.android.sticker.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class XStickerHashMap extends HashMap<String, StickerInfo> {
    /**
     * A null or non-String key returns false without a lookup, so containsKey(5) is false even
     * though HashMap itself allows a null key.
     */
    public final boolean containsKey(Object key) {
        return key instanceof String ? this.containsKey((String)key) : false;
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    public final boolean containsValue(Object value) {
        StickerInfo info;
        // A null value still reaches the typed overload, so it finds entries stored with a null
        // value.
        if (value == null ? true : value instanceof StickerInfo) {
            info = (StickerInfo)value;
            return this.containsValue(info);
        } else {
            return false;
        }
    }

    public boolean containsValue(StickerInfo value) {
        return super.containsValue(value);
    }

    public final Set<Map.Entry<String, StickerInfo>> entrySet() {
        return this.getEntries();
    }

    public final StickerInfo get(Object key) {
        return key instanceof String ? this.get((String)key) : null;
    }

    public StickerInfo get(String key) {
        return (StickerInfo)super.get(key);
    }

    public Set<Map.Entry<String, StickerInfo>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public final StickerInfo getOrDefault(Object key, StickerInfo defaultValue) {
        // A non-String key skips the lookup: getOrDefault(7, d) returns d.
        return key instanceof String ? this.getOrDefault((String)key, defaultValue) : defaultValue;
    }

    public StickerInfo getOrDefault(String key, StickerInfo defaultValue) {
        return (StickerInfo)super.getOrDefault(key, defaultValue);
    }

    public int getSize() {
        return super.size();
    }

    public Collection<StickerInfo> getValues() {
        return super.values();
    }

    public final Set<String> keySet() {
        return this.getKeys();
    }

    public final StickerInfo remove(Object key) {
        return key instanceof String ? this.remove((String)key) : null;
    }

    public StickerInfo remove(String key) {
        return (StickerInfo)super.remove(key);
    }

    /**
     * Removes only when the key is a String and the value is null or a StickerInfo, and only if
     * that exact pair is currently mapped.
     */
    public final boolean remove(Object key, Object value) {
        boolean valueMatches;
        if (key instanceof String) {
            if (value == null) {
                valueMatches = true;
            } else {
                valueMatches = value instanceof StickerInfo;
            }

            if (valueMatches) {
                return this.remove((String)key, (StickerInfo)value);
            }
        }

        return false;
    }

    public boolean remove(String key, StickerInfo defaultValue) {
        return super.remove(key, defaultValue);
    }

    public final int size() {
        return this.getSize();
    }

    public final Collection<StickerInfo> values() {
        return this.getValues();
    }
}
