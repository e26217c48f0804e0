package memory;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.velbeno.image.common.log.Log;

import java.util.concurrent.CopyOnWriteArrayList;

import registry.CallbackRegistry;

/**
 * The image pipeline's memory trim registry, registered with the app as component callbacks: on each
 * trim-memory event it trims the pipeline's caches and pools and dispatches the trim to the
 * CallbackRegistry. A low-memory event trims only when trimOnLowMemory is set; with
 * detectMemoryLoss set, a level at which the system may drop the process is logged.
 */
public class MemoryTrimCallback implements ComponentCallbacks2, MemoryTrimmableRegistry {

  private static final String TAG = "MemoryTrimCallback";

  private final boolean mTrimOnLowMemory;
  private final boolean mDetectMemoryLoss;
  private final CopyOnWriteArrayList<MemoryTrimmable> mTrimmables = new CopyOnWriteArrayList<>();

  public MemoryTrimCallback(boolean trimOnLowMemory, boolean detectMemoryLoss) {
    mTrimOnLowMemory = trimOnLowMemory;
    mDetectMemoryLoss = detectMemoryLoss;
  }

  @Override
  public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
    mTrimmables.addIfAbsent(trimmable);
  }

  @Override
  public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
    mTrimmables.remove(trimmable);
  }

  @Override
  public void onTrimMemory(int level) {
    if (mDetectMemoryLoss && (level == TRIM_MEMORY_COMPLETE || level == TRIM_MEMORY_RUNNING_CRITICAL)) {
      Log.warn(TAG, "Memory may be lost, trim level " + level);
    }
    MemoryTrimType trimType;
    if (level >= TRIM_MEMORY_BACKGROUND) {
      trimType = MemoryTrimType.OnAppBackgrounded;
    } else if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
      trimType = MemoryTrimType.OnSystemMemoryCriticallyLowWhileAppInForeground;
    } else if (level == TRIM_MEMORY_RUNNING_LOW) {
      trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInForeground;
    } else {
      return;
    }
    trim(trimType);
  }

  @Override
  public void onLowMemory() {
    if (mTrimOnLowMemory) {
      trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
  }

  private void trim(MemoryTrimType trimType) {
    for (MemoryTrimmable trimmable : mTrimmables) {
      trimmable.trim(trimType);
    }
    CallbackRegistry.dispatch(trimType);
  }
}
