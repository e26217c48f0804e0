/*
 * Carries an optional RoomPkInfoModel as a BaseItem message.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel

/**
 * pkInfo defaults to null, so the class can be built with no arguments.
 */
data class PrileTecInfoMessageModel(
    val              pkInfo: RoomPkInfoModel? = null
):BaseItem()
