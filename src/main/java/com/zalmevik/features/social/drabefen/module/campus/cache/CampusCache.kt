/*
 * Holds AuthorCampusInfo values by string key in one process-wide map with no locking. Because the
 * map is access-ordered, getInfo also counts as use, so reading a key protects it from the next
 * eviction.
 */
package com.zalmevik.features.social.drabefen.module.campus.cache

import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo

object CampusCache {
    private const val MAX_SIZE = 10

    // Access-ordered map that drops the least recently used entry once MAX_SIZE is exceeded
    private var mCacheMap = object : LinkedHashMap<String, AuthorCampusInfo>(
        MAX_SIZE,
        0.75f,
        true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, AuthorCampusInfo>?) =
            size > MAX_SIZE
    }

    fun getInfo(key: String): AuthorCampusInfo? {
        return mCacheMap[key]
    }

    fun putInfo(key: String, data: AuthorCampusInfo) {
        // Putting an eleventh distinct key evicts the entry touched longest ago. Putting an
        // existing key only replaces its value and evicts nothing.
        mCacheMap[key] = data
    }
}
