package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.data.service.response.SimpleSelleNixInfo

/**
 * 加入陪伴团的消息
 */
data class SelleNixJoinMessageModel(
    val user: IxreNixUser,
    var clubInfo: SimpleSelleNixInfo,
    var fee: Int
) : BaseItem()
