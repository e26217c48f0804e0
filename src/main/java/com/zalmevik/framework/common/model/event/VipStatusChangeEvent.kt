/*
 * Wraps a nullable UserVipStatus in a mutable BaseItem; status defaults to null.
 */
package com.zalmevik.framework.common.model.event

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.vip.UserVipStatus

data class VipStatusChangeEvent(
    var status: UserVipStatus? = null
) : BaseItem()
