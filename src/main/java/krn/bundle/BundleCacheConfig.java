/*
 * Gson-mapped value holder for a bundle cache setting: a bundle id, a metadata disk path and a
 * maximum disk cache size, with value-based equality. equals and hashCode both use all three
 * fields, so two configs built from the same arguments match as map keys.
 */
package krn.bundle;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * @Title: BundleCacheConfig
 * <p>
 * bundle缓存配置
 */
public class BundleCacheConfig {

  @SerializedName("bundleId")
  public String bundleId;

  @SerializedName("metaDiskCachePath")
  public String metaDiskCachePath;

  @SerializedName("maxDiskCacheSize")
  public int maxDiskCacheSize;

  public BundleCacheConfig(String bundleId, String metaDiskCachePath, int maxDiskCacheSize) {
    this.bundleId = bundleId;
    this.metaDiskCachePath = metaDiskCachePath;
    this.maxDiskCacheSize = maxDiskCacheSize;
  }

  @Override
  public boolean equals(Object o) {
    // A patch proxy answers first; any result other than the PatchProxyResult class sentinel is
    // returned in place of the comparison below.
    Object patched = PatchProxy.applyOneRefs(o, this, BundleCacheConfig.class, "1");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    if (this == o) return true;
    // Exact class comparison rather than instanceof, so an instance of a subclass never equals a
    // plain config.
    if (o == null || BundleCacheConfig.class != o.getClass()) return false;

    BundleCacheConfig that = (BundleCacheConfig) o;

    return bundleId.equals(that.bundleId) && metaDiskCachePath.equals(that.metaDiskCachePath) && maxDiskCacheSize == that.maxDiskCacheSize;
  }

  @Override
  public int hashCode() {
    // Usual 31-multiplier combination of the three fields, with a null string contributing 0.
    int result = bundleId != null ? bundleId.hashCode() : 0;
    result = 31 * result + (metaDiskCachePath != null ? metaDiskCachePath.hashCode() : 0);
    result = 31 * result + maxDiskCacheSize;
    return result;
  }
}
