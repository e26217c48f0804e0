// Stand-in for the camera SDK's object pool, which the tree does not hold: newObject hands out a
// released object again (reset first) or a new one from the factory; release puts an object back,
// or frees it when the pool is set to free released objects; clearNativeBuffers frees what it holds.
package com.kwai.camerasdk.utils;

import java.util.ArrayDeque;

public class ObjectPool<T extends ObjectPool.PoolObject> {

  public abstract static class PoolObject {
    ObjectPool<?> pool;

    public void reset() {}

    public void free() {}

    /** Back to the pool that made this object; an object made outside a pool is left alone. */
    public void release() {
      if (pool != null) {
        pool.recycle(this);
      }
    }
  }

  public interface PoolObjectFactory<T> {
    T createNewObject();

    void setEnableUseNativeBuffer(boolean enableUseNativeBuffer);
  }

  private final PoolObjectFactory<T> factory;
  private final boolean enableFreeObject;
  private final ArrayDeque<T> released = new ArrayDeque<>();

  public ObjectPool(PoolObjectFactory<T> factory, boolean enableFreeObject, boolean enableUseNativeBuffer) {
    this.factory = factory;
    this.enableFreeObject = enableFreeObject;
    factory.setEnableUseNativeBuffer(enableUseNativeBuffer);
  }

  public synchronized T newObject() {
    T object = released.poll();
    if (object == null) {
      object = factory.createNewObject();
      object.pool = this;
    }
    object.reset();
    return object;
  }

  @SuppressWarnings("unchecked")
  synchronized void recycle(PoolObject object) {
    if (enableFreeObject) {
      object.free();
    } else {
      released.push((T) object);
    }
  }

  public synchronized void clearNativeBuffers() {
    for (T object : released) {
      object.free();
    }
    released.clear();
  }
}
