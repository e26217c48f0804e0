package com.caltetix.android.sticker.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import redspot.RedSpotInfo

/**
 * 贴纸分类数据
 * @param cateId 分类id
 * @param cateName 分类名称
 * @param displayType 展示类型
 * @param noEditable 不在特定业务中展示
 * @param redSpot 分类的红点信息
 */
data class StickerChannel(
    @SerializedName("channelId")
    val cateId: Long,
    @SerializedName("name")
    val cateName: String? = null,
    val displayType: Int = 0,
    val noEditable: List<Int>? = null,
    var redSpot: RedSpotInfo? = null,
    var stickerIds: List<String>? = null
) : IModel() {
    /**
     * 不在特定类型业务中展示
     */
    var displayScene = 0
        get() {
            // Sums noEditable into the field once. For example, [1, 2] gives 3, which is then
            // cached. A zero sum or a null list is recomputed on every read.
            if (field == 0) {
                noEditable?.forEach {
                    field += it
                }
            }
            return field
        }
}
