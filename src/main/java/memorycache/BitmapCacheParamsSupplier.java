package memorycache;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.DefaultBitmapMemoryCacheParamsSupplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Bitmap memory cache limits: the configured byte size and entry count where they are positive,
 * Fresco's defaults for this device otherwise.
 */
public class BitmapCacheParamsSupplier implements Supplier<MemoryCacheParams> {

  private final Supplier<MemoryCacheParams> mDefaults;
  private final int mMaxCacheSize;
  private final int mMaxCacheEntries;

  public BitmapCacheParamsSupplier(Context context, int maxCacheSize, int maxCacheEntries) {
    mDefaults = new DefaultBitmapMemoryCacheParamsSupplier(
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    mMaxCacheSize = maxCacheSize;
    mMaxCacheEntries = maxCacheEntries;
  }

  @Override
  public MemoryCacheParams get() {
    MemoryCacheParams defaults = mDefaults.get();
    return new MemoryCacheParams(
        mMaxCacheSize > 0 ? mMaxCacheSize : defaults.maxCacheSize,
        mMaxCacheEntries > 0 ? mMaxCacheEntries : defaults.maxCacheEntries,
        defaults.maxEvictionQueueSize,
        defaults.maxEvictionQueueEntries,
        defaults.maxCacheEntrySize,
        defaults.paramsCheckIntervalMs);
  }
}
