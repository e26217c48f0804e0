/*
 * Pairs the switchOriginSing integer value with the user who made the change.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class SwitchOriginSingMessageModel(
    val switchOriginSing: Int,
    val operator: IxreNixUser
) : IModel()
