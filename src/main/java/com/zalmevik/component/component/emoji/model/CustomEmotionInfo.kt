/*
 * Holds the Gson-mapped fields of a custom sticker as an IMBaseItem. The companion factory builds
 * one from a package's EmotionInfo by copying the sticker id, plus the size and link from that
 * sticker's optional customInfo.
 */
package com.zalmevik.component.component.emoji.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class CustomEmotionInfo : IMBaseItem() {

    @SerializedName("stickerId")
    var stickerId: String? = null

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("privyLink")
    var privyLink: String? = null

    companion object {
        fun fromEmotionInfo(emotionInfo: EmotionPackage.EmotionInfo): CustomEmotionInfo {
            val patchResult = PatchProxy.applyOneRefs(emotionInfo, this, Companion::class.java, "1")
            // Any value other than the PatchProxyResult class itself is returned in place of the
            // whole conversion below.
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as CustomEmotionInfo
            }

            // A null customInfo gives width and height of 0 and an empty privyLink, so on this
            // path privyLink is never null.
            return CustomEmotionInfo().apply {
                height = emotionInfo.customInfo?.height ?: 0
                width = emotionInfo.customInfo?.width ?: 0
                privyLink = emotionInfo.customInfo?.privyLink ?: ""
                stickerId = emotionInfo.emotionId
            }
        }
    }
}
