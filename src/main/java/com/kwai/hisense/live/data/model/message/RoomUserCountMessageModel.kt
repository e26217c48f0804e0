/*
 * Holds one Int count in a BaseItem, with data-class equality and copy.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class RoomUserCountMessageModel(
        val count: Int
) : BaseItem()
