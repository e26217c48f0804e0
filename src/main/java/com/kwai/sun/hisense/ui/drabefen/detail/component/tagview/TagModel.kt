/*
 * Describes one chip in a tag flow layout, with its fields mapped from JSON keys through Gson.
 * TagView renders TYPE_ADD, TYPE_MORE and TYPE_ADD_RICH as special chips and treats every other
 * tagType, including the default TYPE_NORMAL, as a text tag.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.component.tagview

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class TagModel(var tagType: Int = TYPE_NORMAL) : BaseItem() {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SEX = 1
        const val TYPE_AGE = 2
        const val TYPE_ADD = 3
        const val TYPE_ADD_RICH = 4
        const val TYPE_MORE = 5
    }

    //标签内容
    @SerializedName("tag")
    var tag: String? = null

    //高亮 默认不高亮
    @SerializedName("highlight")
    var highlight: Boolean = false


    @SerializedName("category")
    var category: String? = null

    //标签图标
    @SerializedName("iconUrl")
    var iconUrl: String? = null

    @SerializedName("subCategory")
    var subCategory: String? = null
}
