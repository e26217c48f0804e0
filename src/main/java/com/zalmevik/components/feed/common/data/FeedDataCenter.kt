/*
 * Keeps FeedInfo lists in memory for the whole process, keyed by a type number and an id joined
 * into one string. Each method first asks PatchProxy whether a substitute should run; if not, it
 * reads, writes or deletes the map entry.
 */
package com.zalmevik.components.feed.common.data

import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object FeedDataCenter {
    val dataList = HashMap<String, List<FeedInfo>>()
    operator fun get(type: Int, id: String): List<FeedInfo>? {
        if (PatchProxy.isSupport(FeedDataCenter::class.java)) {
            val proxy = PatchProxy.applyTwoRefs(type, id, this, FeedDataCenter::class.java, "2")
            // Any result other than the PatchProxyResult class sentinel replaces the normal
            // lookup.
            if (proxy != PatchProxyResult::class.java) {
                return proxy as List<FeedInfo>?
            }
        }
        // Null when nothing was put for this pair, or when it was removed.
        return dataList[getKey(type, id)]
    }

    private fun getKey(type: Int, id: String): String {
        if (PatchProxy.isSupport(FeedDataCenter::class.java)) {
            val proxy = PatchProxy.applyTwoRefs(type, id, this, FeedDataCenter::class.java, "4")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as String
            }
        }
        // For example, type 3 and id "abc" give the key "3_abc".
        return "$type" + "_" + id
    }

    fun put(type: Int, id: String, list: List<FeedInfo>) {
        if (PatchProxy.isSupport(FeedDataCenter::class.java)) {
            val proxy = PatchProxy.applyVoidThreeRefs(
                type,
                id,
                list,
                this,
                FeedDataCenter::class.java,
                "1"
            )
            // True means the substitute has already handled the call, so the map is left as it is.
            if (proxy) {
                return
            }
        }
        // A second put for the same pair replaces the earlier list.
        dataList[getKey(type, id)] = list
    }

    fun remove(type: Int, id: String) {
        if (PatchProxy.isSupport(FeedDataCenter::class.java)) {
            val proxy =
                PatchProxy.applyVoidTwoRefs(type, id, this, FeedDataCenter::class.java, "3")
            if (proxy) {
                return
            }
        }
        dataList.remove(getKey(type, id))
    }
}
