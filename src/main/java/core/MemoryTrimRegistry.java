package core;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.imagepipeline.memory.BasePool;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stats tracker of the bitmap pool: it keeps the pools that it is attached to, and trims them when
 * a trim reaches it.
 */
public class MemoryTrimRegistry implements PoolStatsTracker {

  private final CopyOnWriteArrayList<BasePool> mPools = new CopyOnWriteArrayList<>();

  @Override
  public void setBasePool(BasePool basePool) {
    mPools.addIfAbsent(basePool);
  }

  public void trim(MemoryTrimType trimType) {
    for (BasePool pool : mPools) {
      pool.trim(trimType);
    }
  }

  @Override
  public void onValueReuse(int bucketedSize) {
  }

  @Override
  public void onSoftCapReached() {
  }

  @Override
  public void onHardCapReached() {
  }

  @Override
  public void onAlloc(int size) {
  }

  @Override
  public void onFree(int sizeInBytes) {
  }

  @Override
  public void onValueRelease(int sizeInBytes) {
  }
}
