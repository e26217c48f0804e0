/*
 * Holds named extra values for a cache key in a ConcurrentHashMap. Putting null removes the name
 * instead of storing it, since that map rejects null values, and get returns null for names that
 * are absent. Keys lists the names that the cache key classes store.
 */
package com.velbeno.image.cache;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class CacheKeyExtras<E> {
    public final ConcurrentHashMap<String, E> entries = new ConcurrentHashMap<>();

    public void put(@NonNull String key, @Nullable E value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, CacheKeyExtras.class, "1")) {
            return;
        }

        if (value == null) {
            entries.remove(key);
        } else {
            entries.put(key, value);
        }
    }

    @Nullable
    public E get(@NonNull String key) {
        Object applyResult = PatchProxy.applyOneRefs(key, this, CacheKeyExtras.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return (E) applyResult;
        }

        return entries.get(key);
    }

    public @interface Keys {
        /**
         * true if the request is caused by prefetch, false otherwise.
         */
        String IS_PREFETCH = "is_prefetch";

        /**
         * Holds the request's cache choice; ProducerCacheKey stores it.
         */
        String BITMAP_MEMORY_CACHE_CHOICE = "bitmap_memory_cache_choice";
    }
}
