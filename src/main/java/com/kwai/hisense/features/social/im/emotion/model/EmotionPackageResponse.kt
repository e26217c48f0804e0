/*
 * Holds the sticker packages parsed from the "stickerPackages" key of a JSON response; the list
 * starts empty until parsing fills it.
 */
package com.kwai.hisense.features.social.im.emotion.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class EmotionPackageResponse : BaseItem() {

    @SerializedName("stickerPackages")
    var stickerPackages: List<EmotionPackage> = mutableListOf()
}
