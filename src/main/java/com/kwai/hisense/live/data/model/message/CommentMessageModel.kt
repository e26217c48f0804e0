package com.kwai.hisense.live.data.model.message

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.IconInfo

/**
 * 留言信息
 */
data class CommentMessageModel(
    @SerializedName("user") val user: IxreNixUser,
    @SerializedName("msg") val content: String,
    // 是否延迟展示
    var isDelayShow: Boolean = true,
    // 粉丝团牌子信息
    val lordeRioInfo: IconInfo? = null,
    // 被 @ 的用户（发送时带 atUserId 的评论）
    @SerializedName("bulletScreenAt") val bulletScreenAt: IxreNixUser? = null
) : BaseItem()
