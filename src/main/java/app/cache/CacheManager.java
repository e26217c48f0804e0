/*
 * Routes cache calls to one of two stores, chosen by a type string: "memory" maps to an in-process
 * MemoryCache and "disk" maps to a DiskCache, and both are registered in the static stores map
 * when the class loads. Each public method first offers its arguments to PatchProxy, and any
 * result other than the PatchProxyResult.class sentinel is returned instead of running the body.
 * Otherwise the method looks up the store for the type and forwards name and key to it. An unknown
 * type gives false, null or a no-op.
 */
package app.cache;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 缓存
 */
public final class CacheManager {

    public final static String MEMORY = "memory";
    public final static String DISK = "disk";

    /**
     * Keyed by type string; a later put under the same key replaces the registered store for every
     * caller.
     */
    public static Map<String, CacheStore> stores = new HashMap<>();

    static {
        stores.put(MEMORY, new MemoryCache());
        stores.put(DISK, new DiskCache());
    }

    /**
     * 缓存数据
     *
     * @param name 缓存空间
     * @param type 类型
     * @param key 缓存key
     * @param value 数据
     * @return 是否成功
     */
    public static boolean put(String name, String type, String key, Object value) {
        // Example: put("feed", "disk", "k", v) goes past the proxy when it returns the sentinel,
        // finds DiskCache and returns its result, while type "file" has no store and yields false.
        Object result = PatchProxy.applyFourRefs(name, type, key, value, null, CacheManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        CacheStore store = stores.get(type);

        if (store == null) {
            return false;
        }

        return store.put(name, key, value);
    }

    /**
     * 获取缓存
     *
     * @param name 缓存空间
     * @param type 缓存类型
     * @param key 缓存key
     * @return 缓存对象
     */
    public static Object get(String name, String type, String key) {
        Object result = PatchProxy.applyThreeRefs(name, type, key, null, CacheManager.class, "2");
        if (result != PatchProxyResult.class) {
            return result;
        }
        CacheStore store = stores.get(type);
        if (store == null) {
            return null;
        }

        return store.get(name, key);
    }

    /**
     * 获取缓存空间所有的数据
     *
     * @param name 缓存空间
     * @param type 缓存类型
     * @return 缓存的key, value
     */
    public static Map<String, Object> getAll(String name, String type) {
        Object result = PatchProxy.applyTwoRefs(name, type, null, CacheManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        CacheStore store = stores.get(type);
        if (store == null) {
            return null;
        }

        return store.getAll(name);
    }

    /**
     * 移除缓存的数据
     *
     * @param name 缓存空间
     * @param key 缓存key
     * @param type 缓存类型
     */
    public static void remove(String name, String key, String type) {
        // Argument order here is name, key, type, unlike put and get, where type comes before key.
        if (PatchProxy.applyVoidThreeRefs(name, key, type, null, CacheManager.class, "4")) {
            return;
        }
        CacheStore store = stores.get(type);
        if (store != null) {
            store.remove(name, key);
        }
    }

    public static boolean isMemory(String type) {
        Object result = PatchProxy.applyOneRefs(type, null, CacheManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // TextUtils.equals handles null, so a null type gives false rather than throwing.
        return TextUtils.equals(type, MEMORY);
    }

    public static boolean isDisk(String type) {
        Object result = PatchProxy.applyOneRefs(type, null, CacheManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return TextUtils.equals(type, DISK);
    }

    public static Set<String> getStoreNames() {
        Object result = PatchProxy.apply(null, null, CacheManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (Set) result;
        }
        // Returns the map's live key view, so it reflects stores registered later.
        return stores.keySet();
    }
}
