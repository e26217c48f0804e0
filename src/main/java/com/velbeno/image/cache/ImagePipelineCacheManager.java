/*
 * Keeps one disk cache object per image fetcher name in a concurrent map and answers questions
 * across all of them. init must run first: it stores the context, config, memory and executor
 * dependencies that putCache, createDiskStorage and buildCacheConfig read. It then registers one
 * cache per name from DiskCacheVersions, each with a config built from that name and its version.
 * isInDiskCache asks the caches one after another through chained tasks and stops at the first
 * whose task passes the check in continueLookup, while getSize and clearAll visit every cache.
 */
package com.velbeno.image.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.f_2;
import com.facebook.infer.annotation.ThreadSafe;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;

import ga.i_2;

import ia.g_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import diskcache.DiskCacheVersions;
import diskcache.ImageDiskCacheManager;

@ThreadSafe
public class ImagePipelineCacheManager implements ImageDiskCacheManager {
    /**
     * Keyed by image fetcher name; a later putCache under the same name replaces the earlier
     * cache.
     */
    public final ConcurrentHashMap<String, com.facebook.imagepipeline.cache.c_2> caches = new ConcurrentHashMap<>();

    /**
     * Set only by init. buildCacheConfig and createDiskStorage dereference context and config, so
     * they throw NullPointerException if called before init.
     */
    public Context context;
    public g_2 config;
    public com.facebook.common.memory.b_2 memoryTrimmableRegistry;
    public com.facebook.common.memory.c_2 memoryTrimmer;
    public Executor diskIoExecutor;
    public Executor backgroundExecutor;
    public i_2 poolFactory;

    public ImagePipelineCacheManager() {
    }

    /**
     * Returns the shared instance from the nested holder, unless a patch proxy supplies a result
     * first.
     */
    public static ImageDiskCacheManager getInstance() {
        Object applyResult = PatchProxy.apply(null, null, ImagePipelineCacheManager.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (ImageDiskCacheManager) applyResult;
        }

        return ImagePipelineCacheManagerHolder.get();
    }

    @Override
    public void init(Context context, g_2 config,
            com.facebook.common.memory.b_2 memoryTrimmableRegistry, com.facebook.common.memory.c_2 memoryTrimmer,
            Executor diskIoExecutor, Executor backgroundExecutor, i_2 poolFactory) {
        if (PatchProxy.isSupport(ImagePipelineCacheManager.class) && PatchProxy.applyVoid(new Object[]{context, config, memoryTrimmableRegistry, memoryTrimmer,
                diskIoExecutor, backgroundExecutor, poolFactory}, this, ImagePipelineCacheManager.class, "2")) return;

        // Fields are assigned before the loop because putCache and buildCacheConfig read them.
        this.context = context;
        this.config = config;
        this.memoryTrimmableRegistry = memoryTrimmableRegistry;
        this.memoryTrimmer = memoryTrimmer;
        this.diskIoExecutor = diskIoExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.poolFactory = poolFactory;

        for (Map.Entry<String, Integer> entry : DiskCacheVersions.getVersions().entrySet()) {
            putCache(entry.getKey(), buildCacheConfig(entry.getKey(), entry.getValue()));
        }
    }

    @Override
    public com.facebook.imagepipeline.cache.c_2 putCache(String imageFetcherName, l8.a_2 config) {
        Object applyResult = PatchProxy.applyTwoRefs(imageFetcherName, config, this, ImagePipelineCacheManager.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (com.facebook.imagepipeline.cache.c_2) applyResult;
        }

        // Wraps the storage from createDiskStorage with the dependencies stored by init. It
        // returns the cache the name held before, or null when the name was new, as
        // ConcurrentHashMap.put does, not the cache just built.
        com.facebook.imagepipeline.cache.c_2 cache = new com.facebook.imagepipeline.cache.c_2(createDiskStorage(config), memoryTrimmableRegistry, memoryTrimmer,
                diskIoExecutor, backgroundExecutor, poolFactory);
        return caches.put(imageFetcherName, cache);
    }

    @Override
    public com.facebook.imagepipeline.cache.c_2 get(String imageFetcherName) {
        Object applyResult = PatchProxy.applyOneRefs(imageFetcherName, this, ImagePipelineCacheManager.class, "7");
        if (applyResult != PatchProxyResult.class) {
            return (com.facebook.imagepipeline.cache.c_2) applyResult;
        }

        return caches.get(imageFetcherName);
    }

    @Override
    public boolean contains(String imageFetcherName) {
        Object applyResult = PatchProxy.applyOneRefs(imageFetcherName, this, ImagePipelineCacheManager.class, "8");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }

        return caches.containsKey(imageFetcherName);
    }

    @Override
    public com.facebook.imagepipeline.cache.c_2 remove(String imageFetcherName) {
        Object applyResult = PatchProxy.applyOneRefs(imageFetcherName, this, ImagePipelineCacheManager.class, "6");
        if (applyResult != PatchProxyResult.class) {
            return (com.facebook.imagepipeline.cache.c_2) applyResult;
        }

        // Returns the removed cache, or null when no cache was registered under that name.
        return caches.remove(imageFetcherName);
    }

    @Override
    public void clearAll() {
        if (PatchProxy.applyVoid(null, this, ImagePipelineCacheManager.class, "11")) {
            return;
        }

        // Iterates a weakly consistent view: caches added or removed while it runs may or may not
        // be visited, and no ConcurrentModificationException is thrown.
        for (com.facebook.imagepipeline.cache.c_2 cache : caches.values()) {
            cache.l();
        }
    }

    @Override
    public bolts.b_2<Boolean> isInDiskCache(CacheKey cacheKey) {
        Object applyResult = PatchProxy.applyOneRefs(cacheKey, this, ImagePipelineCacheManager.class, "9");
        if (applyResult != PatchProxyResult.class) {
            return (bolts.b_2) applyResult;
        }

        // Snapshots the values so the chained lookup walks a fixed list even if caches change
        // meanwhile; the order follows the map's iteration order, not registration order.
        List<com.facebook.imagepipeline.cache.c_2> orderedCaches = new ArrayList<>(caches.values());
        return lookupFrom(orderedCaches, 0, cacheKey);
    }

    @Override
    @NonNull
    public Collection<com.facebook.imagepipeline.cache.c_2> getCaches() {
        Object applyResult = PatchProxy.apply(null, this, ImagePipelineCacheManager.class, "12");
        if (applyResult != PatchProxyResult.class) {
            return (Collection) applyResult;
        }

        // This is the map's live values view, so later puts and removes show through it.
        return caches.values();
    }

    @Override
    public long getSize() {
        Object applyResult = PatchProxy.apply(null, this, ImagePipelineCacheManager.class, "13");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).longValue();
        }

        // Negative sizes from u() are skipped rather than added; for example, sizes 100, -1 and 50
        // give 150.
        long size = 0;

        for (com.facebook.imagepipeline.cache.c_2 cache : caches.values()) {
            if (cache.u() < 0) {
                continue;
            }

            size += cache.u();
        }

        return size;
    }

    /**
     * The parameter shadows the field: this.config is the object stored by init, and its a method
     * receives the per-fetcher config.
     */
    public final f_2 createDiskStorage(l8.a_2 config) {
        Object applyResult = PatchProxy.applyOneRefs(config, this, ImagePipelineCacheManager.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return (f_2) applyResult;
        }

        return this.config.a(config);
    }

    public final l8.a_2 buildCacheConfig(String imageFetcherName, int version) {
        if (PatchProxy.isSupport(ImagePipelineCacheManager.class)) {
            Object applyResult = PatchProxy.applyTwoRefs(imageFetcherName, version, this,
                    ImagePipelineCacheManager.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (l8.a_2) applyResult;
            }
        }

        // The builder gets the app's files directory, the name "image_" plus the fetcher name, the
        // async decode flag and the version; fetcher "feed" with version 3 gives "image_feed" and
        // 3.
        l8.a_2.b_2 configBuilder = l8.a_2.m(this.context)
                .p(r8.i_2.a(this.context.getApplicationContext().getFilesDir()))
                .o("image_" + imageFetcherName)
                .s(ImageManager.isAsyncDecodeEnabled())
                .t(version);
        // The flag is read when the config is built, so only caches built while it is on carry
        // DiskEntryPropertiesManager.
        if (ImageManager.isDiskEntryPropertiesEnabled()) {
            configBuilder.r(DiskEntryPropertiesManager.getInstance());
        }
        return configBuilder.n();
    }

    /**
     * Recursive step: a cursor past the end resolves to false, otherwise the cache at cursor is
     * queried and continueLookup decides. With three caches where cursor 0 fails the check and
     * cursor 1 passes, the result is true and cursor 2 is never queried; if all three fail, cursor
     * 3 yields false.
     */
    public final bolts.b_2<Boolean> lookupFrom(final List<com.facebook.imagepipeline.cache.c_2> orderedCaches, final int cursor, final CacheKey cacheKey) {
        if (PatchProxy.isSupport(ImagePipelineCacheManager.class)) {
            Object applyResult = PatchProxy.applyThreeRefs(orderedCaches, cursor, cacheKey, this,
                    ImagePipelineCacheManager.class, "10");
            if (applyResult != PatchProxyResult.class) {
                return (bolts.b_2) applyResult;
            }
        }

        if (cursor >= orderedCaches.size()) {
            return bolts.b_2.m(false);
        }

        return orderedCaches.get(cursor).m(cacheKey).j(task -> continueLookup(orderedCaches, cursor, cacheKey, task));
    }

    private bolts.b_2<Boolean> continueLookup(
            final List<com.facebook.imagepipeline.cache.c_2> orderedCaches, final int cursor, final CacheKey cacheKey,
            bolts.b_2<Boolean> task) throws Exception {
        // A task that fails this check is not returned; the chain moves on to cursor + 1, so only
        // a passing task ends the lookup early.
        if (task.q() || task.s() || !task.o()) {
            return lookupFrom(orderedCaches, cursor + 1, cacheKey);
        }

        return bolts.b_2.m(true);
    }

    /**
     * Holder idiom: INSTANCE is created once, when this class is first initialized through
     * getInstance.
     */
    public static class ImagePipelineCacheManagerHolder {

        public static final ImageDiskCacheManager INSTANCE = new ImagePipelineCacheManager();

        public static ImageDiskCacheManager get() {
            return INSTANCE;
        }
    }
}
