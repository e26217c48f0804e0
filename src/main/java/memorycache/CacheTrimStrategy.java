package memorycache;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.imagepipeline.cache.MemoryCache;

/**
 * How much of the bitmap memory cache a trim drops: all of it when the app goes to the background or
 * the system runs low, the suggested share near the Dalvik heap limit.
 */
public class CacheTrimStrategy implements MemoryCache.CacheTrimStrategy {

  @Override
  public double getTrimRatio(MemoryTrimType trimType) {
    switch (trimType) {
      case OnAppBackgrounded:
      case OnSystemMemoryCriticallyLowWhileAppInForeground:
      case OnSystemLowMemoryWhileAppInForeground:
        return MemoryTrimType.OnAppBackgrounded.getSuggestedTrimRatio();
      case OnCloseToDalvikHeapLimit:
      default:
        return trimType.getSuggestedTrimRatio();
    }
  }
}
