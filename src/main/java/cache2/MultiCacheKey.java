package cache2;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.infer.annotation.Nullsafe;

import java.util.List;

import javax.annotation.Nullable;

import com.facebook.common.internal.Preconditions;

/** Encapsulates a list of keys. */
@Nullsafe(Nullsafe.Mode.STRICT)
public class MultiCacheKey implements CacheKey {

  public final List<CacheKey> keys;

  public MultiCacheKey(List<CacheKey> keys) {
    this.keys = Preconditions.checkNotNull(keys);
  }

  @Override
  public boolean isResourceIdForDebugging() {
    return false;
  }

  @Override
  public String getUriString() {
    return keys.get(0).getUriString();
  }

  @Override
  public boolean containsUri(Uri uri) {
    for (int i = 0; i < keys.size(); i++) {
      if (keys.get(i).containsUri(uri)) {
        return true;
      }
    }
    return false;
  }

  public List<CacheKey> getKeys() {
    return keys;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MultiCacheKey) {
      MultiCacheKey that = (MultiCacheKey) o;
      return keys.equals(that.keys);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return keys.hashCode();
  }

  @Override
  public String toString() {
    return "MultiCacheKey:" + keys.toString();
  }
}
