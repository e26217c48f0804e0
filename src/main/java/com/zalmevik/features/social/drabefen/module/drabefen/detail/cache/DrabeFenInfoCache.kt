/*
 * In-memory cache, shared across the process, that holds at most MAX_CACHE_SIZE entries and evicts
 * the least recently accessed one first.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.cache

import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import java.util.LinkedHashMap

/**
 * @Description 数据缓存
 */
object DrabeFenInfoCache {

    private const val MAX_CACHE_SIZE = 10

    /**
     * The true flag turns on access order, so each getInfo or putInfo moves the entry to the
     * newest end.
     */
    private var cacheMap = object : LinkedHashMap<String, AuthorDrabeFenInfo>(MAX_CACHE_SIZE, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, AuthorDrabeFenInfo>?): Boolean {
            // When the 11th distinct key is put, the size becomes 11, which is more than 10, so
            // the eldest entry is dropped.
            return this.size > MAX_CACHE_SIZE
        }
    }

    fun getInfo(key: String): AuthorDrabeFenInfo? {
        return cacheMap[key]
    }

    fun putInfo(key:String, data:AuthorDrabeFenInfo) {
        cacheMap[key] = data
    }

    fun removeInfo(key: String?) {
        // Null or empty keys are ignored.
        if (!key.isNullOrEmpty()) {
            cacheMap.remove(key)
        }
    }
}
