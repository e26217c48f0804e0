/*
 * Carries one immutable, non-null roomId string in a BaseItem data class.
 */
package com.kwai.hisense.live.data.service.request

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class SelleNixRoomRequest(
    val roomId: String
) : BaseItem()
