/*
 * Describes a guess-game chat message read by Gson, with sender, text, optional icon info, comment
 * type and skin, and two numeric game results.
 */
package com.kwai.hisense.live.data.model.message

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.IconInfo

/**
 * Gson also reads lordeRioInfo from a JSON field named selleNixInfo.
 */
data class GuessGameMessageModel(
    @SerializedName("user")
    val user: IxreNixUser,
    @SerializedName("msg")
    val content: String,
    @SerializedName(value = "lordeRioInfo", alternate = ["selleNixInfo"])
    val lordeRioInfo: IconInfo? = null,
) : BaseItem() {
    /**
     * Stays 0 when the JSON has no cmtType.
     */
    @SerializedName("cmtType")
    var cmtType: Int = 0

    @SerializedName("cmtSkin")
    var commentSkin: IxreNixCommentSkin? = null

    /**
     * Gson skips transient fields, so this stays false after parsing.
     */
    @Transient
    var needPlayAnim = false


    /**
     * Defaults to 0 when fingerPlayResult is absent.
     */
    @SerializedName("fingerPlayResult")
    var fingerPlayResult = 0

    @SerializedName("rollResult")
    var rollResult = 0


}
