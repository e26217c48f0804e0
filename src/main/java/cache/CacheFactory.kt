/*
 * Creates CacheStore instances for a resource type. createCache fixes the type to DEFAULT_RES_TYPE
 * (1), and createCacheWithType builds a FileDiskCache for any type value, because both branches
 * construct the same class.
 */
package cache

/**
 * CacheStore 工厂
 */
public object CacheFactory {
    /**
     *  默认缓存类型
     */
    const val DEFAULT_RES_TYPE = 1

    /**
     *  使用默认类型创建 CacheStore
     */
    public fun createCache(resType: String): CacheStore {
        val type = DEFAULT_RES_TYPE
        return createCacheWithType(resType, type)
    }

    /**
     * @param resType 缓存资源类型；目前所有 type 均创建 FileDiskCache。
     */
    public fun createCacheWithType(resType: String, type: Int): CacheStore {
        var cacheStore: CacheStore = if (type == 1) {
            FileDiskCache(resType)
        } else {
            FileDiskCache(resType)
        }

        return cacheStore
    }
}
