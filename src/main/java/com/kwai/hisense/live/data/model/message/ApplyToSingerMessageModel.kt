package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.data.model.KtvActionInfo

/**
 * Description: 等待上台（上麦、上座）列表数据
 */
data class ApplyToSingerMessageModel(
    val user: IxreNixUser?,
    val actionInfo: KtvActionInfo,
    val seatNo: Int
) : BaseItem()
