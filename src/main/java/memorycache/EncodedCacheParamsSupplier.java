package memorycache;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.DefaultEncodedMemoryCacheParamsSupplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Encoded memory cache limits: Fresco's defaults for this device, with the cache size divided by the
 * decode sample size where that is above 1 (sampled decodes need less of the encoded bytes kept).
 */
public class EncodedCacheParamsSupplier implements Supplier<MemoryCacheParams> {

  private final Supplier<MemoryCacheParams> mDefaults = new DefaultEncodedMemoryCacheParamsSupplier();
  private final int mSampleSize;

  public EncodedCacheParamsSupplier(int sampleSize) {
    mSampleSize = sampleSize;
  }

  @Override
  public MemoryCacheParams get() {
    MemoryCacheParams defaults = mDefaults.get();
    int maxCacheSize = mSampleSize > 1 ? defaults.maxCacheSize / mSampleSize : defaults.maxCacheSize;
    return new MemoryCacheParams(
        maxCacheSize,
        defaults.maxCacheEntries,
        Math.min(defaults.maxEvictionQueueSize, maxCacheSize),
        defaults.maxEvictionQueueEntries,
        Math.min(defaults.maxCacheEntrySize, maxCacheSize),
        defaults.paramsCheckIntervalMs);
  }
}
