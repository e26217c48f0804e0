package com.zalmevik.framework.common.model.event

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 备注
 */
data class UserRemarkChangeEvent(
    var userId: String? = null,
    var remark: String? = null
) : BaseItem()
