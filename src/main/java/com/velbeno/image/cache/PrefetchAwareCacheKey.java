/*
 * A SimpleCacheKey that also carries extras, recording whether the request that built it was a
 * prefetch, so that DiskEntryPropertiesManager.isPrefetch can read the flag.
 */
package com.velbeno.image.cache;

import androidx.annotation.Nullable;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PrefetchAwareCacheKey extends SimpleCacheKey {
    public CacheKeyExtras<Object> extras;

    public PrefetchAwareCacheKey(String cacheKey, Object context) {
        super(cacheKey);

        extras = new CacheKeyExtras<>();

        // Any other context leaves the flag absent, and isPrefetch then treats the key as not
        // prefetch.
        if (context instanceof ProducerContext) {
            ProducerContext producerContext = (ProducerContext) context;
            extras.put(CacheKeyExtras.Keys.IS_PREFETCH, producerContext.isPrefetch());
        }
    }

    @Nullable
    public Object getExtra(String key) {
        Object applyResult = PatchProxy.applyOneRefs(key, this, PrefetchAwareCacheKey.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return applyResult;
        }

        return extras.get(key);
    }
}
