/*
 * Carries one integer count; equality compares only that count, and the hash is the count itself,
 * so a count of 5 hashes to 5.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class PickMusicsCountMessageModel(
    val count: Int
) : BaseItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickMusicsCountMessageModel) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        return count
    }
}
