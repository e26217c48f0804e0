package diskcache;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;
import com.facebook.cache.common.CacheKey;

/**
 * A disk cache event listener that hears each access by its cache key: a hit, a miss, a read that
 * failed, a write attempt, and an insert (a write that succeeded). Events without a key are not
 * passed on; evictions and clears come as they are.
 */
public abstract class CacheKeyEventListener implements CacheEventListener {

  public void onHit(CacheKey key) {
  }

  public void onMiss(CacheKey key) {
  }

  public void onRead(CacheKey key) {
  }

  public void onWrite(CacheKey key) {
  }

  public void onInsert(CacheKey key) {
  }

  @Override
  public void onHit(CacheEvent cacheEvent) {
    if (cacheEvent.getCacheKey() != null) {
      onHit(cacheEvent.getCacheKey());
    }
  }

  @Override
  public void onMiss(CacheEvent cacheEvent) {
    if (cacheEvent.getCacheKey() != null) {
      onMiss(cacheEvent.getCacheKey());
    }
  }

  @Override
  public void onWriteAttempt(CacheEvent cacheEvent) {
    if (cacheEvent.getCacheKey() != null) {
      onWrite(cacheEvent.getCacheKey());
    }
  }

  @Override
  public void onWriteSuccess(CacheEvent cacheEvent) {
    if (cacheEvent.getCacheKey() != null) {
      onInsert(cacheEvent.getCacheKey());
    }
  }

  @Override
  public void onReadException(CacheEvent cacheEvent) {
    if (cacheEvent.getCacheKey() != null) {
      onRead(cacheEvent.getCacheKey());
    }
  }

  @Override
  public void onWriteException(CacheEvent cacheEvent) {
  }

  @Override
  public void onEviction(CacheEvent cacheEvent) {
  }

  @Override
  public void onCleared() {
  }
}
