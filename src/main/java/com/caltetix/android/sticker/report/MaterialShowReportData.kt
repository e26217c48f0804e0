/*
 * Gson payload for a material-show report: the material type name and the items shown.
 */
package com.caltetix.android.sticker.report

import androidx.annotation.Keep

@Keep
class MaterialShowReportData(var material_type:String,var material_list: List<MaterialShowReportItemData>) {
    companion object {
        fun create(type:String,list: List<MaterialShowReportItemData>) =
            MaterialShowReportData(type,list)
    }
}
