/*
 * A BitmapMemoryCacheKey that also carries extras. Given a ProducerContext, it records the
 * request's prefetch flag and cache choice, which DiskEntryPropertiesManager.isPrefetch and other
 * getExtra callers read back by name.
 */
package com.velbeno.image.cache;

import androidx.annotation.Nullable;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ProducerCacheKey extends BitmapMemoryCacheKey {
    public CacheKeyExtras<Object> extras;

    public ProducerCacheKey(String sourceString, @Nullable ResizeOptions resizeOptions,
            RotationOptions rotationOptions, ImageDecodeOptions imageDecodeOptions,
            @Nullable CacheKey postprocessorCacheKey, @Nullable String postprocessorName,
            Object context) {
        // A ProducerContext is replaced by its caller context, so the parent key receives the
        // caller context rather than the producer context; other values pass through unchanged.
        super(sourceString, resizeOptions, rotationOptions, imageDecodeOptions, postprocessorCacheKey, postprocessorName,
                context instanceof ProducerContext ? ((ProducerContext) context).getCallerContext() : context);

        extras = new CacheKeyExtras<>();

        if (context instanceof ProducerContext) {
            ProducerContext producerContext = (ProducerContext) context;
            extras.put(CacheKeyExtras.Keys.IS_PREFETCH, producerContext.isPrefetch());
            // A null cache choice stores nothing, because CacheKeyExtras.put removes the name on
            // null.
            extras.put(CacheKeyExtras.Keys.BITMAP_MEMORY_CACHE_CHOICE, producerContext.getImageRequest().getCacheChoice());
        }
    }

    /**
     * Returns null for a name never stored, or for any name on a key built without a
     * ProducerContext.
     */
    @Nullable
    public Object getExtra(String key) {
        Object applyResult = PatchProxy.applyOneRefs(key, this, ProducerCacheKey.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return applyResult;
        }

        return extras.get(key);
    }
}
