/*
 * Holds one page of emotions parsed from JSON, with a cursor that tells whether another page can
 * be requested.
 */
package com.kwai.hisense.features.social.im.emotion.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class EmotionListResponse : BaseItem(){

    @SerializedName("emotions")
    var emotions: List<EmotionPackage.EmotionInfo> = mutableListOf()
    var nextCursor: String? = ""
    var llsid: String? = ""

    fun isHasMore(): Boolean {
        // A null, empty or "-1" cursor marks the last page; any other value, such as "20", gives
        // true.
        return "-1" != nextCursor && !TextUtils.isEmpty(nextCursor)
    }
}
