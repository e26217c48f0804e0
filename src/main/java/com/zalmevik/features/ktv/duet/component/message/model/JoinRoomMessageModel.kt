/*
 * Carries a nullable IxreNixUser as a BaseItem, so receivers must null-check user before reading
 * it.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class JoinRoomMessageModel(val user: IxreNixUser?) : BaseItem()
