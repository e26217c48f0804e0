/*
 * Subclasses the pipeline's ProducerFactory to swap in its own producers for decoding, network
 * fetching, disk-cache reads and local video thumbnails. The constructor forwards every argument
 * to the superclass and keeps ten of them in its own fields for the overridden factory methods.
 * Inherited fields such as defaultDiskCache, smallImageDiskCache, cacheKeyFactory and
 * contentResolver come from the superclass. Each factory method first asks the patch hook for a
 * replacement result and returns it when one is given; otherwise it builds its own producer.
 */
package app.imagepipeline;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.producers.DecodeProducer;
import com.facebook.imagepipeline.producers.DiskCacheReadProducer;
import com.facebook.imagepipeline.producers.LocalVideoThumbnailProducer;
import com.facebook.imagepipeline.producers.NetworkFetchProducer;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.SampledDiskCacheReadProducer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.fetcher.VideoThumbnailProducerFactory;

import cachekey.CacheKeyFactory;

import core.CloseableReferenceFactory;
import core.ExecutorSupplier;
import core.ProducerFactory;

import decoder.ImageDecoder;
import decoder.ProgressiveJpegConfig;

import image.EncodedImage;

import memory.ByteArrayPool;

import platform.PlatformBitmapFactory;

import producer.Producer;

import suppliers.Suppliers;

/**
 * Producer factory that plugs the app's own network fetch, decode, disk cache read and
 * local video thumbnail producers into the pipeline.
 */
public class ImageProducerFactory extends ProducerFactory {
    /**
     * Holds an ExecutorSupplier despite the name. newDecodeProducer passes its forDecode()
     * executor, and the thumbnail producers get forLocalStorageRead().
     */
    public final ExecutorSupplier thumbnailFactory;
    /**
     * Holds the ImageDecoder; contentConfig and encodedCache hold the byte array pool and the
     * progressive JPEG config, and all three go straight to the decode producer.
     */
    public final ImageDecoder bitmapCache;
    public final ByteArrayPool contentConfig;
    public final ProgressiveJpegConfig encodedCache;
    public final boolean prefetchEnabled;
    public final boolean decodeEnabled;
    public final boolean downsampleEnabled;
    public final CloseableReferenceFactory pipelineOptions;
    public final int threadCount;
    /**
     * Passed only to the network fetch producer, together with the byte array pool.
     */
    public final PooledByteBufferFactory pooledBufferFactory;

    public ImageProducerFactory(Context context, ByteArrayPool contentConfig,
                                ImageDecoder bitmapCache, ProgressiveJpegConfig encodedCache,
                                boolean prefetchEnabled, boolean decodeEnabled,
                                boolean downsampleEnabled, ExecutorSupplier thumbnailFactory,
                                PooledByteBufferFactory pooledBufferFactory,
                                MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
                                MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
                                BufferedDiskCache mainFileCache,
                                BufferedDiskCache smallImageFileCache,
                                CacheKeyFactory cacheKeyFactory, PlatformBitmapFactory decodeFactory,
                                int fetcherThreadCount, int decodeCpuThreadCount, boolean closeStreamAtDecoder, int threadCount,
                                CloseableReferenceFactory pipelineOptions, boolean mUnmaterializeEnabled, int unmaterializeSize) {
        // Every argument goes to ProducerFactory. fetcherThreadCount, decodeCpuThreadCount,
        // closeStreamAtDecoder, mUnmaterializeEnabled, unmaterializeSize and the caches are not
        // copied into fields here.
        super(context, contentConfig, bitmapCache, encodedCache, prefetchEnabled, decodeEnabled, downsampleEnabled, thumbnailFactory,
                pooledBufferFactory, bitmapMemoryCache, encodedMemoryCache, mainFileCache, smallImageFileCache,
                cacheKeyFactory, decodeFactory, fetcherThreadCount, decodeCpuThreadCount, closeStreamAtDecoder, threadCount,
                pipelineOptions, mUnmaterializeEnabled, unmaterializeSize);
        this.contentConfig = contentConfig;
        this.thumbnailFactory = thumbnailFactory;
        this.bitmapCache = bitmapCache;
        this.encodedCache = encodedCache;
        this.prefetchEnabled = prefetchEnabled;
        this.decodeEnabled = decodeEnabled;
        this.downsampleEnabled = downsampleEnabled;
        this.threadCount = threadCount;
        this.pipelineOptions = pipelineOptions;
        this.pooledBufferFactory = pooledBufferFactory;
    }

    @Override
    public DecodeProducer newDecodeProducer(Producer<EncodedImage> requestQueue) {
        // The patch hook returns the PatchProxyResult.class sentinel when it has nothing to
        // supply; any other object replaces the normal result and is cast to DecodeProducer.
        Object object = PatchProxy.applyOneRefs(requestQueue, this, ImageProducerFactory.class, "1");
        if (object != PatchProxyResult.class) return (DecodeProducer) object;
        // The last two arguments are fixed to null and Suppliers.BOOLEAN_FALSE rather than taken
        // from the constructor; requestQueue is the input producer.
        return new ProgressReportingProducer(contentConfig,
                this.thumbnailFactory.forDecode(),
                bitmapCache,
                encodedCache,
                prefetchEnabled,
                decodeEnabled,
                downsampleEnabled, requestQueue, threadCount, pipelineOptions, null, Suppliers.BOOLEAN_FALSE);
    }

    @NonNull
    @Override
    public NetworkFetchProducer newNetworkFetchProducer(@NonNull NetworkFetcher inputProducer) {
        Object object = PatchProxy.applyOneRefs(inputProducer, this, ImageProducerFactory.class, "2");
        if (object != PatchProxyResult.class) return (NetworkFetchProducer) object;
        // Wraps the given NetworkFetcher in HodorFetchProducer, which gets the pooled buffer
        // factory and the byte array pool.
        return new HodorFetchProducer(pooledBufferFactory, contentConfig, inputProducer);
    }

    @NonNull
    @Override
    public LocalVideoThumbnailProducer newLocalVideoThumbnailProducer() {
        // There is no input producer here, so the parameterless apply form is used with null
        // arguments.
        Object object = PatchProxy.apply(null, this, ImageProducerFactory.class, "3");
        if (object != PatchProxyResult.class) return (LocalVideoThumbnailProducer) object;
        // A thumbnail producer factory registered with ImageManager takes precedence; both
        // branches use the same local-storage executor and content resolver.
        VideoThumbnailProducerFactory fetcher = ImageManager.getVideoThumbnailProducerFactory();
        if (fetcher == null) {
            // 直接走本地视频抽帧
            return new LocalVideoThumbnailProducer(thumbnailFactory.forLocalStorageRead(), contentResolver);
        } else {
            return fetcher.create(thumbnailFactory.forLocalStorageRead(), contentResolver);
        }
    }

    @NonNull
    @Override
    public DiskCacheReadProducer newDiskCacheReadProducer(Producer<EncodedImage> inputProducer) {
        Object object = PatchProxy.applyOneRefs(inputProducer, this, ImageProducerFactory.class, "4");
        if (object != PatchProxyResult.class) return (DiskCacheReadProducer) object;
        // Any positive fixed sample size selects the sampled reader: 2 gives
        // SampledDiskCacheReadProducer, while 0 or a negative value falls through to the plain
        // DiskCacheReadProducer.
        if (ImageManager.getFixedSampleSize() > 0) {
            return new SampledDiskCacheReadProducer(defaultDiskCache, smallImageDiskCache,
                    cacheKeyFactory, inputProducer);
        }
        // Both readers receive the same two disk caches, key factory and input producer.
        return new DiskCacheReadProducer(defaultDiskCache, smallImageDiskCache,
                cacheKeyFactory, inputProducer);
    }
}
