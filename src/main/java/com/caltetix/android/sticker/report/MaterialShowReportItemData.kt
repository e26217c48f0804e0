package com.caltetix.android.sticker.report

import androidx.annotation.Keep

/**
 * Not a data class, so a HashSet holding these drops only the same instance twice.
 */
@Keep
class MaterialShowReportItemData(var material_id: String, var cate_id: String, var category_name: String, var pos: Int, var isDownloaded: Boolean, llsid: String?) {

    /**
     * A null llsid becomes "", so the JSON always has a string value.
     */
    var llsid : String? = ""

    init {
        this.llsid = llsid ?: ""
    }
}
