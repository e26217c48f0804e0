/*
 * Wraps a LiveMultiPkInfoModel as a BaseItem; pkInfo is nullable, so readers must check it first.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel

data class LiveMultiPkInfoMessageModel(
    val pkInfo: LiveMultiPkInfoModel?
) : BaseItem()
