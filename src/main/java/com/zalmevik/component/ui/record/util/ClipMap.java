/*
 * Keeps at most MAX_SIZE MusicClipInfo entries keyed by String, and drops the least recently
 * accessed entry when a put pushes the size over that limit. The LinkedHashMap is built in access
 * order: reads through get or getOrDefault move an entry to the young end, and removeEldestEntry,
 * which LinkedHashMap consults after each insertion, decides eviction. Each final Map method
 * taking Object only checks argument types and then calls a String- or MusicClipInfo-typed
 * overload, which calls the LinkedHashMap implementation. Likewise size, values, keySet and
 * entrySet go through getSize, getValues, getKeys and getEntries. Every method first offers the
 * call to PatchProxy and returns its value unless it is the PatchProxyResult.class marker.
 */
package com.zalmevik.component.ui.record.util;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import app.util6.AppContextHolder;

public final class ClipMap extends LinkedHashMap<String,MusicClipInfo> {
    /**
     * An instance field fixed when each map is built: 5 when AppContextHolder reports a debuggable
     * app, otherwise 50.
     */
    public final int MAX_SIZE = AppContextHolder.isDebuggable() ? 5 : 50;

    public ClipMap() {
        // Capacity 0 and load factor 0.75 are ordinary sizing values. The true third argument
        // orders entries by access instead of insertion, which makes the eldest entry the least
        // recently used one.
        super(0, 0.75f, true);
    }

    @Override
    public boolean removeEldestEntry(@Nullable Map.Entry entry) {
        Object invoke = PatchProxy.applyOneRefs(entry, this, ClipMap.class, "1");
        if (invoke != PatchProxyResult.class) {
            return (boolean) invoke;
        }

        // LinkedHashMap calls this after each insertion. With a limit of 50, the 51st distinct key
        // makes size 51, so the least recently accessed entry is removed and the size returns to
        // 50. size() here runs through the overridden chain down to super.size().
        return size() > MAX_SIZE;
    }

    public boolean containsValue(MusicClipInfo musicClipInfo) {
        Object invoke = PatchProxy.applyOneRefs(musicClipInfo, this, ClipMap.class, "2");
        if (invoke != PatchProxyResult.class) {
            return (boolean) invoke;
        }

        return super.containsValue(musicClipInfo);
    }

    /**
     * These typed methods are overloads, not overrides. Callers holding a ClipMap and passing a
     * String reach them directly, while Map-typed callers arrive through the final Object versions
     * below.
     */
    public MusicClipInfo get(String key) {
        Object invoke = PatchProxy.applyOneRefs(key, this, ClipMap.class, "4");
        if (invoke != PatchProxyResult.class) {
            return (MusicClipInfo) invoke;
        }

        // In access-order mode a successful read also moves the entry to the most recently used
        // end, which delays its eviction.
        return super.get(key);
    }

    public MusicClipInfo getOrDefault(String key, MusicClipInfo defaultValue) {
        Object invoke = PatchProxy.applyTwoRefs(key, defaultValue, this, ClipMap.class, "6");
        if (invoke != PatchProxyResult.class) {
            return (MusicClipInfo) invoke;
        }

        // A hit counts as an access here too; a miss returns defaultValue.
        return super.getOrDefault(key, defaultValue);
    }

    public Collection<MusicClipInfo> getValues() {
        Object invoke = PatchProxy.apply(null, this, ClipMap.class, "8");
        if (invoke != PatchProxyResult.class) {
            return (Collection<MusicClipInfo>) invoke;
        }

        // This is the map's live view, so removals made through it change the map.
        return super.values();
    }

    public int getSize() {
        Object invoke = PatchProxy.apply(null, this, ClipMap.class, "10");
        if (invoke != PatchProxyResult.class) {
            return ((Number) invoke).intValue();
        }

        return super.size();
    }

    public boolean containsKey(String key) {
        Object invoke = PatchProxy.applyOneRefs(key, this, ClipMap.class, "12");
        if (invoke != PatchProxyResult.class) {
            return (boolean) invoke;
        }

        return super.containsKey(key);
    }

    public MusicClipInfo remove(String key) {
        Object invoke = PatchProxy.applyOneRefs(key, this, ClipMap.class, "14");
        if (invoke != PatchProxyResult.class) {
            return (MusicClipInfo) invoke;
        }

        return super.remove(key);
    }

    public boolean remove(String key, MusicClipInfo value) {
        Object invoke = PatchProxy.applyTwoRefs(key, value, this, ClipMap.class, "16");
        if (invoke != PatchProxyResult.class) {
            return (boolean) invoke;
        }

        return super.remove(key, value);
    }

    public Set<Map.Entry<String,MusicClipInfo>> getEntries() {
        Object invoke = PatchProxy.apply(null, this, ClipMap.class, "18");
        if (invoke != PatchProxyResult.class) {
            return (Set<Map.Entry<String,MusicClipInfo>>) invoke;
        }

        return super.entrySet();
    }

    public Set<String> getKeys() {
        Object invoke = PatchProxy.apply(null, this, ClipMap.class, "20");
        if (invoke != PatchProxyResult.class) {
            return (Set<String>) invoke;
        }

        return super.keySet();
    }

    @Override
    public final boolean containsKey(Object key) {
        Object invoke = PatchProxy.applyOneRefs(key, this, ClipMap.class, "13");
        if (invoke != PatchProxyResult.class) {
            return (boolean) invoke;
        }

        // Non-String keys, null included, are reported absent without consulting the map.
        if (!(key instanceof String)) {
            return false;
        }
        return containsKey((String) key);
    }

    @Override
    public final Set<Map.Entry<String,MusicClipInfo>> entrySet() {
        Object invoke = PatchProxy.apply(null, this, ClipMap.class, "19");
        if (invoke != PatchProxyResult.class) {
            return (Set<Map.Entry<String,MusicClipInfo>>) invoke;
        }

        return getEntries();
    }

    @Override
    public final MusicClipInfo get(Object key) {
        Object invoke = PatchProxy.applyOneRefs(key, this, ClipMap.class, "5");
        if (invoke != PatchProxyResult.class) {
            return (MusicClipInfo) invoke;
        }

        // A key that is not a String, including null, yields null without a lookup.
        if (!(key instanceof String)) {
            return null;
        }
        return get((String) key);
    }

    @Override
    public final MusicClipInfo getOrDefault(Object key, MusicClipInfo defaultValue) {
        Object invoke = PatchProxy.applyTwoRefs(key, defaultValue, this, ClipMap.class, "7");
        if (invoke != PatchProxyResult.class) {
            return (MusicClipInfo) invoke;
        }

        // Returns defaultValue for any non-String key; for example, getOrDefault(42, info) gives
        // info.
        if (!(key instanceof String)) {
            return defaultValue;
        }
        return getOrDefault((String) key, defaultValue);
    }

    @Override
    public final Set<String> keySet() {
        Object invoke = PatchProxy.apply(null, this, ClipMap.class, "21");
        if (invoke != PatchProxyResult.class) {
            return (Set<String>) invoke;
        }

        return getKeys();
    }

    @Override
    public final MusicClipInfo remove(Object key) {
        Object invoke = PatchProxy.applyOneRefs(key, this, ClipMap.class, "15");
        if (invoke != PatchProxyResult.class) {
            return (MusicClipInfo) invoke;
        }

        // Only String keys can be removed. Anything else returns null and leaves the map
        // unchanged.
        if (!(key instanceof String)) {
            return null;
        }
        return remove((String) key);
    }

    @Override
    public final int size() {
        Object invoke = PatchProxy.apply(null, this, ClipMap.class, "11");
        if (invoke != PatchProxyResult.class) {
            return ((Number) invoke).intValue();
        }

        // Delegates to getSize, which reads super.size(); removeEldestEntry's limit check runs
        // through this same path.
        return getSize();
    }

    @Override
    public final Collection<MusicClipInfo> values() {
        Object invoke = PatchProxy.apply(null, this, ClipMap.class, "9");
        if (invoke != PatchProxyResult.class) {
            return (Collection<MusicClipInfo>) invoke;
        }

        return getValues();
    }

    @Override
    public final boolean containsValue(Object value) {
        Object invoke = PatchProxy.applyOneRefs(value, this, ClipMap.class, "3");
        if (invoke != PatchProxyResult.class) {
            return (boolean) invoke;
        }

        // Values that are not MusicClipInfo, null included, return false without scanning the
        // map's values.
        if (!(value instanceof MusicClipInfo)) {
            return false;
        }
        return containsValue((MusicClipInfo) value);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        Object invoke = PatchProxy.applyTwoRefs(key, value, this, ClipMap.class, "17");
        if (invoke != PatchProxyResult.class) {
            return (boolean) invoke;
        }

        // Both arguments must have the map's types. A mismatch in either returns false and removes
        // nothing.
        if (!(key instanceof String)) {
            return false;
        }
        if (!(value instanceof MusicClipInfo)) {
            return false;
        }
        return remove((String) key, (MusicClipInfo) value);
    }
}
