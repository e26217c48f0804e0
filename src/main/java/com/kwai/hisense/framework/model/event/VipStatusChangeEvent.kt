package com.kwai.hisense.framework.model.event

import com.kwai.hisense.framework.model.vip.UserVipStatus
import com.kwai.sun.hisense.util.okhttp.BaseItem

/**
 * 用户VIP状态变化
 */
data class VipStatusChangeEvent(
    var status: UserVipStatus?=null
): BaseItem()
