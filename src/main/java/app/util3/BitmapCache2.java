/*
 * Process-wide LRU cache of bitmaps keyed by string. Its capacity is a byte budget, sized once
 * from the memory available when the class loads. The shared INSTANCE is built during class
 * initialisation, so getAvailMemory and the application context it reads must be ready at that
 * point.
 */
package app.util3;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class BitmapCache2 {

  public static final int ONE_MB = 1 * 1024 * 1024;
  public static final int FOUR_MB = 4 * ONE_MB;
  public static final int TWELVE_MB = 12 * ONE_MB;
  public static final float CACHE_RATIO = 0.01f;
  public static final BitmapCache2 INSTANCE = new BitmapCache2();

  public final LruCache<String, Bitmap> cache;

  public BitmapCache2() {
    // Takes one percent of available memory, clamped to 4–12 MB. For example, 2 GB available gives
    // about 20.5 MB, cut to 12 MB, and 300 MB gives 3 MB, raised to 4 MB.
    int memorySize = (int) (getAvailMemory() * CACHE_RATIO);
    if (memorySize < FOUR_MB) {
      memorySize = FOUR_MB;
    } else if (memorySize > TWELVE_MB) {
      memorySize = TWELVE_MB;
    }
    cache = new LruCache<String, Bitmap>(memorySize) {
      @Override
      public int sizeOf(String key, Bitmap bitmap) {
        Object proxySupport = PatchProxy.applyTwoRefs(key, bitmap, this, getClass(), "1");
        if (proxySupport != PatchProxyResult.class) {
          return ((Number) proxySupport).intValue();
        }
        // Sizing entries by byte count makes the limit a byte budget, so LruCache evicts
        // least-recently-used bitmaps once their total bytes exceed it.
        return bitmap.getByteCount();
      }
    };
  }

  public static BitmapCache2 getInstance() {
    return INSTANCE;
  }

  @Nullable
  public Bitmap get(@Nullable String key) {
    Object proxySupport = PatchProxy.applyOneRefs(key, this, BitmapCache2.class, "1");
    if (proxySupport != PatchProxyResult.class) {
      return (Bitmap) proxySupport;
    }

    // LruCache throws on a null key, so a null key is answered with null here instead.
    if (key == null) {
      return null;
    }

    return cache.get(key);
  }

  public final long getAvailMemory() {
    Object proxySupport = PatchProxy.apply(null, this, BitmapCache2.class, "4");
    if (proxySupport != PatchProxyResult.class) {
      return ((Number) proxySupport).longValue();
    }

    ActivityManager manager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    manager.getMemoryInfo(info);
    return info.availMem;
  }

  public void put(@Nullable String imageUrl, Bitmap bitmap) {
    if (PatchProxy.applyVoidTwoRefs(imageUrl, bitmap, this,
        BitmapCache2.class, "2")) {
      return;
    }

    // Both checks avoid the exception LruCache.put throws on a null key or value.
    if (imageUrl == null || bitmap == null) {
      return;
    }

    cache.put(imageUrl, bitmap);
  }
}
