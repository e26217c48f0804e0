/*
 * Keeps author info objects in a process-wide singleton keyed by string. Reads and writes both
 * refresh an entry's recency, so when an eleventh key is added, the one untouched longest is
 * dropped.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.cache

import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo

object DrabeFenInfoCache {

    private const val MAX_SIZE = 10

    // Access-ordered map that drops the least recently used entry once it exceeds MAX_SIZE
    private val mCacheMap =
        object : LinkedHashMap<String, AuthorDrabeFenInfo>(MAX_SIZE, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, AuthorDrabeFenInfo>?): Boolean {
                return size > MAX_SIZE
            }
        }

    fun getCachedInfo(key: String) = mCacheMap[key]

    fun putInfo(key: String, data: AuthorDrabeFenInfo) {
        mCacheMap[key] = data
    }

    fun removeInfo(userId: String?) {
        // Null or empty ids are ignored.
        userId?.takeIf { it.isNotEmpty() }?.let {
            mCacheMap.remove(it)
        }
    }
}
