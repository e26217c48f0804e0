/*
 * Caps a LinkedHashMap at mMaxSize entries, 16 by default, by telling the map to drop its eldest
 * entry after an insertion pushes the size past the cap. The inherited no-argument LinkedHashMap
 * constructor keeps insertion order, so the eldest entry is the key inserted first.
 */
package com.kwai.video.ksuploaderkit.utils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class UploaderLruCache<K,V> extends LinkedHashMap<K,V> {
    public static final int DEFAULT_MAX_SIZE = 16;
    public final int mMaxSize;

    public UploaderLruCache() {
        this(DEFAULT_MAX_SIZE);
    }

    public UploaderLruCache(int maxSize) {
        this.mMaxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // A PatchProxy result other than the PatchProxyResult class marker replaces the size
        // check.
        Object res = PatchProxy.applyOneRefs(eldest, this, UploaderLruCache.class, "1");
        if (res != PatchProxyResult.class) {
            return (Boolean) res;
        }

        // Example: with the cap at 16, the 17th distinct put makes size 17, so the eldest is
        // removed and the size returns to 16.
        return size() > mMaxSize;
    }
}
