package com.zalmevik.features.ktv.duet.module.room.comment.send.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.IconInfo

/**
 * The answer to a comment sent in a duet room (DuetApiService.sendComment, DuetRoomApi.commentBubble):
 * the sender's honour medals, which DuetSendCommentViewModel shows on the comment it posts.
 */
class DuetCommentResult : BaseItem() {
    @SerializedName("userHonorMedal")
    var userHonorMedal: List<IconInfo>? = null
}
