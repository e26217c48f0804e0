/*
 * One shown-material entry in a report, with value equality over all six fields.
 */
package com.caltetix.android.sticker.report

import androidx.annotation.Keep

/**
 * Not a data class, but compared by value, so a HashSet holding these drops equal items twice.
 */
@Keep
class MaterialShowReportItemData(var material_id: String, var cate_id: String, var category_name: String, var pos: Int, var isDownloaded: Boolean, llsid: String?) {

    var llsid : String? = ""

    init {
        // A null llsid is stored as "", so null and "" compare equal.
        this.llsid = llsid ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaterialShowReportItemData) return false
        // pos and isDownloaded are part of equality, so the same material at another position
        // counts as a separate item in the report set.
        return material_id == other.material_id && cate_id == other.cate_id &&
                category_name == other.category_name && pos == other.pos &&
                isDownloaded == other.isDownloaded && llsid == other.llsid
    }

    override fun hashCode(): Int =
        listOf(material_id, cate_id, category_name, pos, isDownloaded, llsid).hashCode()
}
