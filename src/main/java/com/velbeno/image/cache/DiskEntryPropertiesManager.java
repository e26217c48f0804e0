/*
 * Keeps per-entry metadata for the disk cache, a creation time and an access count, as JSON
 * strings in a key-value cache keyed by each CacheKey's URI string. Through the listener
 * callbacks, an insert creates a record, and hits, misses, reads and writes each add one access.
 * An eviction removes the record and a clear wipes them all, each step posted to a background
 * executor. Prefetch requests, recognized from extras on ProducerCacheKey or
 * PrefetchAwareCacheKey, start at zero and never add accesses. getDiskEntryProperties parses a
 * record back, and all of this is skipped when the key-value cache is null.
 */
package com.velbeno.image.cache;

import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.prefcache.Cache;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheKey;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.common.log.Log;

import diskcache.CacheKeyEventListener;
import diskcache.DiskEntryProperties;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * 用于记录每个 disk entry 的属性信息，写入 key-value 数据缓存。
 */
@NotThreadSafe
public class DiskEntryPropertiesManager extends CacheKeyEventListener {
    public static final String TAG = "DiskEntryPropertiesManager";
    /**
     * Shared background executor; the event callbacks post their cache work here, so they return
     * without touching the key-value cache.
     */
    public static final Executor executor = ImageManager.getExecutorSupplier().scheduledExecutorServiceForBackgroundTasks();
    /**
     * May be null.
     */
    @Nullable
    public final Cache<String, String> propertiesCache = ImageManager.getRatioMap();
    public final Gson gson = new Gson();

    /**
     * Returns the one instance from the nested holder, unless a patch proxy supplies a result
     * first.
     */
    @NonNull
    public static DiskEntryPropertiesManager getInstance() {
        Object applyResult = PatchProxy.apply(null, null, DiskEntryPropertiesManager.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (DiskEntryPropertiesManager) applyResult;
        }

        return DiskEntryPropertiesManagerHolder.get();
    }

    /**
     * A miss still schedules an increment; when no record exists under the key,
     * incrementAccessCount reads null, treats it as invalid JSON and changes nothing.
     */
    @Override
    public void onMiss(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "5")) {
            return;
        }
        executor.execute(() -> recordMiss(key));
    }

    @Override
    public void onWrite(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "4")) {
            return;
        }
        executor.execute(() -> recordWrite(key));
    }

    @Override
    public void onHit(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "2")) {
            return;
        }
        executor.execute(() -> recordHit(key));
    }

    @Override
    public void onRead(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "3")) {
            return;
        }
        executor.execute(() -> recordRead(key));
    }


    /**
     * The record is built on the calling thread, so the creation time is taken when the event
     * fires rather than when the executor runs. A prefetch insert starts at 0 accesses and any
     * other insert at 1; a normal insert followed by one non-prefetch hit leaves the count at 2.
     */
    @Override
    public void onInsert(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "6")) {
            return;
        }
        if (propertiesCache == null || key == null) {
            return;
        }

        DiskEntryProperties diskEntryProperties = new DiskEntryProperties();
        diskEntryProperties.setCreateTime(System.currentTimeMillis());
        diskEntryProperties.setAccessCount(isPrefetch(key) ? 0 : 1);

        executor.execute(() -> putProperties(key, diskEntryProperties));
    }

    @Override
    public void onEviction(@NonNull CacheEvent cacheEvent) {
        if (PatchProxy.applyVoidOneRefs(cacheEvent, this, DiskEntryPropertiesManager.class, "7")) {
            return;
        }

        if (propertiesCache == null) {
            return;
        }

        // The entry name comes from the event's cache key URI string when present and falls back
        // to the resource id; with neither, nothing can be removed, so a warning is logged.
        String cacheKey = null;
        if (cacheEvent.getCacheKey() != null) {
            cacheKey = cacheEvent.getCacheKey().getUriString();
        }
        if (cacheKey == null && cacheEvent.getResourceId() != null) {
            // Fresco names an entry by its key's URI string only for keys with a debugging resource
            // id; other ids are a one-way hash of it, under which no record is stored.
            cacheKey = cacheEvent.getResourceId();
        }
        if (cacheKey == null) {
            Log.warn(TAG, "onEviction triggered but can not decode the cacheKey.");
            return;
        }

        // Copied to a final local because the lambda must capture an effectively final value, and
        // cacheKey is reassigned above.
        final String evictedKey = cacheKey;
        executor.execute(() -> removeProperties(evictedKey));
    }

    @Override
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, DiskEntryPropertiesManager.class, "8")) {
            return;
        }

        if (propertiesCache == null) {
            return;
        }

        // Wipes the entire key-value cache on the executor.
        executor.execute(propertiesCache::clear);
    }

    /**
     * Overwrites any earlier record under the same URI string; its only caller has already checked
     * that propertiesCache is non-null.
     */
    private void putProperties(@NonNull CacheKey key, DiskEntryProperties p) {
        propertiesCache.put(key.getUriString(), gson.toJson(p));
    }

    private void removeProperties(@NonNull String key) {
        propertiesCache.remove(key);
    }

    /**
     * Hit, miss, write and read events are all recorded alike, as one more access.
     */
    private void recordHit(CacheKey key) {
        incrementAccessCount(key);
    }

    private void recordMiss(CacheKey key) {
        incrementAccessCount(key);
    }

    private void recordWrite(CacheKey key) {
        incrementAccessCount(key);
    }

    private void recordRead(CacheKey key) {
        incrementAccessCount(key);
    }

    /**
     * Reads the record, parses it, adds one and writes it back under the same URI string. Prefetch
     * keys and missing or invalid records are left as they are, and a Gson failure is logged and
     * swallowed. With a stored count of 3, a non-prefetch hit stores 4.
     */
    @WorkerThread
    public final void incrementAccessCount(@NonNull CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "11")) {
            return;
        }

        if (propertiesCache == null) {
            return;
        }

        if (isPrefetch(key)) {
            return;
        }

        String diskEntryPropertiesInJson = propertiesCache.get(key.getUriString());
        if (isInvalidJson(diskEntryPropertiesInJson)) {
            return;
        }

        try {
            DiskEntryProperties properties = gson.fromJson(diskEntryPropertiesInJson, DiskEntryProperties.class);
            properties.setAccessCount(properties.getAccessCount() + 1);
            propertiesCache.put(key.getUriString(), gson.toJson(properties));
        } catch (Exception e) {
            Log.warn(TAG, "Gson.fromJson(diskEntryPropertiesInJson, DiskEntryProperties.class) failed! " + e.getMessage());
        }

    }

    /**
     * @return Returns a copy of the DiskEntryProperties object.
     */
    @Nullable
    @WorkerThread
    public DiskEntryProperties getDiskEntryProperties(@NonNull CacheKey key) {
        Object applyResult = PatchProxy.applyOneRefs(key, this, DiskEntryPropertiesManager.class, "9");
        if (applyResult != PatchProxyResult.class) {
            return (DiskEntryProperties) applyResult;
        }

        // Looper.isCurrentThread exists only from API 23, so older devices skip this check, and
        // the check applies only while prefetching is allowed.
        if (ImageManager.isPrefetchAllowed() && Build.VERSION.SDK_INT >= 23
                && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot call getDiskEntryProperties methods on main thread!");
        }

        if (propertiesCache == null) {
            return null;
        }

        // Each call parses a new object from the stored string, so changing the result does not
        // change the record. Null means no cache, no record, an invalid record or a parse failure.
        String propertiesInJson = propertiesCache.get(key.getUriString());
        if (isInvalidJson(propertiesInJson)) {
            return null;
        }

        try {
            return gson.fromJson(propertiesInJson, DiskEntryProperties.class);
        } catch (Exception e) {
            Log.warn(TAG, "Gson.fromJson(propertiesInJson, DiskEntryProperties.class) failed! " + e.getMessage());
        }

        return null;
    }

    /**
     * 判断是否为无效的Json字符串
     * @param json 待判断的字符串
     * @return 是否无效
     */
    public final boolean isInvalidJson(String json) {
        Object applyResult = PatchProxy.applyOneRefs(json, this, DiskEntryPropertiesManager.class, "12");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }

        if (json == null || json.isEmpty()) {
            return true;
        }

        // Only a JsonSyntaxException from parsing marks the text invalid; a parsed object or array
        // such as {"accessCount":2} returns false, while an unterminated { is invalid.
        boolean conversionResult = false;

        try {
            JsonElement jsonElement = JsonParser.parseString(json);

            if (!jsonElement.isJsonObject() && !jsonElement.isJsonArray()) {
                jsonElement.getAsString();
            }
        } catch (JsonSyntaxException ignored) {
            conversionResult = true;
        }

        return conversionResult;
    }

    /**
     * CacheKey中中获取是否为预取请求。
     */
    public final boolean isPrefetch(@NonNull CacheKey key) {
        Object applyResult = PatchProxy.applyOneRefs(key, this, DiskEntryPropertiesManager.class, "10");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }

        // ProducerCacheKey is checked before PrefetchAwareCacheKey. A flag that is missing or not
        // a Boolean falls through, and every other key type counts as not prefetch.
        if (key instanceof ProducerCacheKey) {
            ProducerCacheKey producerCacheKey = (ProducerCacheKey) key;
            Object v = producerCacheKey.getExtra(CacheKeyExtras.Keys.IS_PREFETCH);
            if (v instanceof Boolean) {
                return (Boolean) v;
            }
        }

        if (key instanceof PrefetchAwareCacheKey) {
            PrefetchAwareCacheKey prefetchAwareCacheKey = (PrefetchAwareCacheKey) key;
            Object v = prefetchAwareCacheKey.getExtra(CacheKeyExtras.Keys.IS_PREFETCH);
            if (v instanceof Boolean) {
                return (Boolean) v;
            }
        }

        return false;
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which the JVM does
     * once, on the first getInstance call that reaches it.
     */
    public static class DiskEntryPropertiesManagerHolder {

        public static final DiskEntryPropertiesManager INSTANCE = new DiskEntryPropertiesManager();

        public static DiskEntryPropertiesManager get() {
            return INSTANCE;
        }
    }

}
