/*
 * Holds cache spaces in process memory as a static two-level map from space name to key to value,
 * shared by every MemoryCache instance. put creates a space's inner map on first use, and the
 * other methods read or change that map. When the space does not exist yet, they return null or do
 * nothing. Contents last only as long as the process.
 */
package app.cache;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache implements CacheStore {

    public static Map<String, Map<String, Object>> sMemoryCache = new ConcurrentHashMap<>();

    @Override
    public boolean put(String name, String key, Object object) {
        Object result = PatchProxy.applyThreeRefs(name, key, object, this, MemoryCache.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Map<String, Object> values = sMemoryCache.get(name);
        if (values == null) {
            // Double-checked creation: two threads putting into a new space at once may both see
            // null, but only the one holding the lock first creates the map. The second rereads
            // and reuses it, so neither write is lost.
            synchronized (MemoryCache.class) {
                values = sMemoryCache.get(name);
                if (values == null) {
                    values = new ConcurrentHashMap<>();
                    sMemoryCache.put(name, values);
                }
            }
        }
        // ConcurrentHashMap rejects null keys and values with NullPointerException, so a null key
        // or object cannot be cached here.
        values.put(key, object);
        return true;
    }

    @Override
    public Object get(String name, String key) {
        Object result = PatchProxy.applyTwoRefs(name, key, this, MemoryCache.class, "2");
        if (result != PatchProxyResult.class) {
            return result;
        }
        Map<String, Object> values = sMemoryCache.get(name);
        if (values != null) {
            return values.get(key);
        } else {
            return null;
        }
    }

    @Override
    public Map<String, Object> getAll(String name) {
        Object result = PatchProxy.applyOneRefs(name, this, MemoryCache.class, "3");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        // Returns the live inner map, not a copy, so changes made through it alter the cache; an
        // unknown space gives null.
        return sMemoryCache.get(name);
    }

    @Override
    public void remove(String name, String key) {
        if (PatchProxy.applyVoidTwoRefs(name, key, this, MemoryCache.class, "4")) {
            return;
        }
        Map<String, Object> values = sMemoryCache.get(name);

        if (values != null) {
            values.remove(key);
        }
    }
}
