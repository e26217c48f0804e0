package cache2;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

import com.facebook.common.internal.Preconditions;

@Nullsafe(Nullsafe.Mode.STRICT)
public class SimpleCacheKey implements CacheKey {
  public final String key;
  public final boolean isResourceId;

  public SimpleCacheKey(String key, boolean isResourceId) {
    this.key = Preconditions.checkNotNull(key);
    this.isResourceId = isResourceId;
  }

  public SimpleCacheKey(String key) {
    this(key, false);
  }

  @Override
  public String getUriString() {
    return key;
  }

  @Override
  public boolean isResourceIdForDebugging() {
    return isResourceId;
  }

  @Override
  public boolean containsUri(Uri uri) {
    return key.contains(uri.toString());
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SimpleCacheKey) {
      SimpleCacheKey that = (SimpleCacheKey) o;
      return key.equals(that.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }
}
