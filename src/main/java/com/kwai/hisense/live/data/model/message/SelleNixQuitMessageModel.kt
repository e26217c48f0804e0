package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 退出陪伴团的消息
 */
data class SelleNixQuitMessageModel(
    val user: IxreNixUser
) : BaseItem()
