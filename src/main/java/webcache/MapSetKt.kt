/*
 * Lets callers write cache[key] = value, which delegates to put.
 */
package webcache

import cache.CacheMap2

/**
 * 以下标方式写入缓存
 */
operator fun <K, V> CacheMap2<K, V>.set(key: K, value: V) {
    this.put(key, value)
}
