/*
 * Caches FeedInfo lists in a process-wide map, keyed by a list type and an id joined into one
 * string. put overwrites an existing entry, and get returns null when nothing is stored.
 */
package com.kwai.sun.hisense.ui.mine.data

import com.zalmevik.components.feed.common.model.FeedInfo

object FeedDataCenter {

    val dataList = HashMap<String, List<FeedInfo>>()

    private fun getKey(type: Int, id: String?): String {
        // For example, type 1 and id "abc" give "1_abc".
        return "${type}_${id}"
    }

    fun get(type: Int, id: String): List<FeedInfo>? {
        return dataList[getKey(type, id)]
    }

    fun put(type: Int, id: String, datas: List<FeedInfo>) {
        dataList[getKey(type, id)] = datas
    }

    fun remove(type: Int, id: String) {
        dataList.remove(getKey(type, id))
    }

}
