/*
 * Gson model of a custom sticker, holding its id, private link, height and width, and it can be
 * built from an EmotionPackage.EmotionInfo.
 */
package com.kwai.hisense.features.social.im.emotion.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class CustomEmotionInfo : BaseItem() {
    @SerializedName("stickerId")
    var stickerId: String? = null

    @SerializedName("privyLink")
    var privyLink: String? = null

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("width")
    var width: Int = 0

    companion object {
        /**
         * A missing customInfo gives height and width of 0 and an empty, not null, privyLink;
         * stickerId copies emotionId, which may be null.
         */
        fun fromEmotionInfo(info: EmotionPackage.EmotionInfo): CustomEmotionInfo {
            return CustomEmotionInfo().apply {
                height = info.customInfo?.height ?: 0
                width = info.customInfo?.width ?: 0
                privyLink = info.customInfo?.privyLink ?: ""
                stickerId = info.emotionId
            }
        }
    }

}
