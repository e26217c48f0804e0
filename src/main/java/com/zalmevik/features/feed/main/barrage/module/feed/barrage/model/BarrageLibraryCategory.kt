/*
 * Holds one barrage library category name with its list of tags, and defines equality and hashing
 * over both fields.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import java.util.ArrayList

/**
 * 弹幕库分类
 */
data class BarrageLibraryCategory(val category: String?, var tags: ArrayList<String>?) : BaseItem() {
    /**
     * Only the category name is printed, and a null name prints as an empty string.
     */
    override fun toString(): String {
        return category ?: ""

    }

    override fun equals(other: Any?): Boolean {
        // A PatchProxy result other than the PatchProxyResult class decides equality instead of
        // the field checks.
        val result = PatchProxy.applyOneRefs(other, this, BarrageLibraryCategory::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        if (this === other) return true
        if (other !is BarrageLibraryCategory) return false
        if (category != other.category) return false
        if (tags != other.tags) return false
        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, BarrageLibraryCategory::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }

        // Combines the fields with multiplier 31, and a null field counts as 0. Because tags is a
        // var, changing it after the object is placed in a hash set or map changes its hash.
        var result = category?.hashCode() ?: 0
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }
}
