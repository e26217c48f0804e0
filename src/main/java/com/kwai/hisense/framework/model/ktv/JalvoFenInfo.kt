/*
 * Describes one room entry as Gson reads it, wrapping a JalvoFenDetail with display text, tag
 * colours, images and ranking fields. The non-null cid, feedMark and dataType stay 0 or empty when
 * their keys are absent.
 */
package com.kwai.hisense.framework.model.ktv

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.util.okhttp.BaseItem

@Keep
class JalvoFenInfo : BaseItem() {
    var room: JalvoFenDetail? = null
    @SerializedName("feedDesc")
    var feedDesc: JalvoFenDesc? = null
    var description: String? = ""
    var userIcons: List<String>? = null
    var onlineCnt: String? = ""
    //主题
    var karaMusic: String? = ""
    //标签
    var roomTag: String? = ""
    @SerializedName("tagColorBegin")
    var tagColorBegin: String? = ""
    @SerializedName("tagColorEnd")
    var tagColorEnd: String? = ""
    var backgroundImg: String? = ""
    @SerializedName("cid")
    var cid: Int = 0
    @SerializedName("feedIdx")
    var feedIdx: Int? = 0
    @SerializedName("feedMark")
    var feedMark: String = ""
    @SerializedName("feedImage")
    var feedImage: IxreNixImage? = null
    var activityInfo: Map<Int, String>? = null
    @SerializedName("dataType")
    var dataType: Int = 0


    /**
     * True only for an exact, case-sensitive "HOT"; an empty feedMark gives false.
     */
    val isHot: Boolean
        get() = feedMark == "HOT"

    @SerializedName("llsid")
    var llsid: String? = null

    /**
     * Defaults to null here, unlike the 0 default of privacyType in JalvoFenDetail.
     */
    var privacyType: Int? = null
}
