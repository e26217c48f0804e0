package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import app.ranking.TopAvatars
import app.ranking.TotalTopAvatars

/**
 * 房间礼物排行榜头像
 */
data class RoomGiftBoardTopUserModel(
    /// 送礼榜
    val roomGiftSendTopUser: TotalTopAvatars?,
    /// 收礼榜
    val roomGiftRecvTopUser: TopAvatars?
) : IModel()
