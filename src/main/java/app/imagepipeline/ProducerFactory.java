/*
 * Supplies the image pipeline with its producer factory and keeps hold of the two memory caches it
 * was built with. The a(...) method records the bitmap and encoded caches, then returns a new
 * ImageProducerFactory built from the same arguments. The getters hand back whichever caches the
 * last such call stored.
 */
package app.imagepipeline;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.c_2;
import com.facebook.imagepipeline.cache.i_2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import ia.f_2;
import ia.m;
import ia.q_2;

public class ProducerFactory implements m.d_2 {
    /**
     * Both cache fields stay null until a(...) has run past its PatchProxy check, so the getters
     * return null before then.
     */
    public i_2<CacheKey, com.facebook.imagepipeline.image.a_2> bitmapMemoryCache;
    public i_2<CacheKey, PooledByteBuffer> encodedMemoryCache;

    @Override
    public q_2 a(Context context, u8.a_2 pool,
                                     ka.b_2 configs, ka.d_2 imageDecodeConfig, boolean downsampleEnabled, boolean resizeAndRotateEnabled,
                                     boolean decodeCancellationEnabled, f_2 producerConfig, com.facebook.common.memory.b_2 poolFactory, c_2 memoryTrimmableRegistry, i_2<CacheKey, com.facebook.imagepipeline.image.a_2> bitmapMemoryCache,
                                     i_2<CacheKey, PooledByteBuffer> encodedMemoryCache, com.facebook.imagepipeline.cache.c_2 mainFileCache,
                                     com.facebook.imagepipeline.cache.c_2 smallImageFileCache, ga.d_2 imageTranscoder, fa.f_2 requestListener,
                                     int threadMaxNum, int threadNum, boolean usePooledImages, int maxBitmapSize, ia.a_2 imageTranscodeConfig,
                                     boolean progressiveEnabled, int bitmapFormat) {
        // When PatchProxy.apply returns anything other than PatchProxyResult.class, that object
        // becomes the result and neither cache field changes.
        if (PatchProxy.isSupport(ProducerFactory.class)) {
            Object result = PatchProxy.apply(new Object[]{context, pool, configs, imageDecodeConfig, downsampleEnabled,
                    resizeAndRotateEnabled, decodeCancellationEnabled, producerConfig, poolFactory, memoryTrimmableRegistry,
                    bitmapMemoryCache, encodedMemoryCache, mainFileCache, smallImageFileCache, imageTranscoder,
                    requestListener, threadMaxNum, threadNum, usePooledImages, maxBitmapSize, imageTranscodeConfig,
                    progressiveEnabled, bitmapFormat}, this, ProducerFactory.class, "1");
            if (result != PatchProxyResult.class) {
                return (q_2) result;
            }
        }
        // Stored before construction so the getters return the same instances that are handed to
        // ImageProducerFactory.
        this.bitmapMemoryCache = bitmapMemoryCache;
        this.encodedMemoryCache = encodedMemoryCache;

        // Every other parameter is forwarded in its original order, except
        // memoryTrimmableRegistry, which is not passed on.
        return new ImageProducerFactory(context, pool, configs,
                imageDecodeConfig, downsampleEnabled, resizeAndRotateEnabled, decodeCancellationEnabled, producerConfig, poolFactory,
                bitmapMemoryCache, encodedMemoryCache, mainFileCache,
                smallImageFileCache, imageTranscoder, requestListener, threadMaxNum, threadNum, usePooledImages, maxBitmapSize, imageTranscodeConfig,
                progressiveEnabled, bitmapFormat);

    }

    public i_2<CacheKey, com.facebook.imagepipeline.image.a_2> getBitmapMemoryCache() {
        return bitmapMemoryCache;
    }

    public i_2<CacheKey, PooledByteBuffer> getEncodedMemoryCache() {
        return encodedMemoryCache;
    }
}
